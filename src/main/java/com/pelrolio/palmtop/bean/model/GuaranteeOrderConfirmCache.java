/*
 * Locally cached confirmation of a guarantee order, stored in Realm under a cacheId primary key
 * with the order id, a description and an image list string. Getters and setters go through
 * realmGet$/realmSet$ accessors, which read the fields on a plain instance and the stored row on
 * Realm's proxy.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.GuaranteeOrderConfirmCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GuaranteeOrderConfirmCache extends RealmObject implements GuaranteeOrderConfirmCacheRealmProxyInterface {
    /**
     * cacheId must be unique among stored confirmations. orderId is not a key, so several cached
     * entries may refer to the same order.
     */
    @PrimaryKey
    public String cacheId;//缓存id
    public String orderId;//工单id
    public String desc;//描述
    public String imageList;

    /**
     * Attaches Realm's object context only when this instance is a proxy; a plain instance created
     * with new skips the call.
     */
    public GuaranteeOrderConfirmCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCacheId() {
        return realmGet$cacheId();
    }

    public void setCacheId(String cacheId) {
        realmSet$cacheId(cacheId);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public String getImageList() {
        return realmGet$imageList();
    }

    public void setImageList(String imageList) {
        realmSet$imageList(imageList);
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    @Override
    public String realmGet$cacheId() {
        return cacheId;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$imageList() {
        return imageList;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    /**
     * On a managed object these setters need an open write transaction, and Realm refuses any
     * change to cacheId once the object is stored.
     */
    @Override
    public void realmSet$cacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$imageList(String imageList) {
        this.imageList = imageList;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }
}
