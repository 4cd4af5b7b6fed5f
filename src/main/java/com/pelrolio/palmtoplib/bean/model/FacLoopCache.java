/*
 * Stores an in-progress equipment inspection entry in Realm under a cache id, keeping the order
 * id, check items, description and image list as strings. Each public accessor goes through the
 * matching realmGet$ or realmSet$ method instead of the field. On an unmanaged object those
 * methods use the plain fields, while a managed Realm proxy overrides them so that they read and
 * write the database.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.FacLoopCacheRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 设备巡检缓存类
 */
public class FacLoopCache extends RealmObject implements FacLoopCacheRealmProxyInterface {
    private String orderId;
    /**
     * Check items and images are each held as one string, so a caller must encode a list into text
     * before setting it and decode it after reading.
     */
    private String checkItems;
    private String desc;
    private String imgList;
    private String cacheId;

    /**
     * Realm proxies extend this class; when this instance is one, its object context is injected
     * here before any accessor is called.
     */
    public FacLoopCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getOrderId() {
        return realmGet$orderId();
    }

    public void setOrderId(String orderId) {
        realmSet$orderId(orderId);
    }

    public String getCheckItems() {
        return realmGet$checkItems();
    }

    public void setCheckItems(String checkItems) {
        realmSet$checkItems(checkItems);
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

    public String getImgList() {
        return realmGet$imgList();
    }

    public void setImgList(String imgList) {
        realmSet$imgList(imgList);
    }

    /**
     * These bodies run only for unmanaged objects. Public accessors must keep calling them rather
     * than reading the fields, or a managed proxy's override would be bypassed and stored data
     * missed.
     */
    @Override
    public String realmGet$cacheId() {
        return cacheId;
    }

    @Override
    public String realmGet$checkItems() {
        return checkItems;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$imgList() {
        return imgList;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$cacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void realmSet$checkItems(String checkItems) {
        this.checkItems = checkItems;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$imgList(String imgList) {
        this.imgList = imgList;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }
}
