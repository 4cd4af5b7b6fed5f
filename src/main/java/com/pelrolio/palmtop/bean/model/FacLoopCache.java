/*
 * Caches one work order's check record in the Realm database: the checklist as JSON text, a cache
 * id, a description and the image list, all stored as strings.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FacLoopCache extends RealmObject {
    /**
     * Realm keeps this key unique, so there is at most one cached record per order id.
     */
    @PrimaryKey
    private String orderId;  //工单Id
    private String checkItems; // 检查项列表json
    private String cacheId;  // 缓存Id
    private String desc; //检查项描述
    private String imgList; //现场情况图片

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored
     * records.
     */
    public FacLoopCache() {
    }



    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCheckItems() {
        return checkItems;
    }

    public void setCheckItems(String checkItems) {
        this.checkItems = checkItems;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }
}
