/*
 * Caches one work order on the device as a Realm row keyed by id, holding a user id, image data
 * and a check-content cache as strings, and a link to the work order's ComprehensiveDetailObject.
 * Public accessors delegate to realmGet$/realmSet$ overrides, so a managed proxy can serve
 * database values while a new, unmanaged instance uses its own fields.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.ComprenhensiveLocalObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * 本地缓存表
 */
public class ComprenhensiveLocalObject extends RealmObject implements ComprenhensiveLocalObjectRealmProxyInterface {

    /**
     * As the primary key, id must be unique among rows of this class; writing a second row with
     * the same id either replaces the row or fails, depending on the Realm call used, and never
     * makes a duplicate.
     */
    @PrimaryKey
    private String id;   // 工单ID
    /**
     * Images and check results are each kept in a single String, so any list or structure must be
     * encoded into it by the writer and decoded by the reader.
     */
    private String imgList;   // 本地缓存的图片
    private String checkContentCaches;//检查结果缓存
    /**
     * A Realm link to a ComprehensiveDetailObject row; null when no detail has been attached.
     */
    private ComprehensiveDetailObject comObject;
    private String userId; // userId

    /**
     * As in the other Realm models, the context is injected only when this instance is a Realm
     * proxy subclass.
     */
    public ComprenhensiveLocalObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getImgList() {
        return realmGet$imgList();
    }

    public void setImgList(String imgList) {
        realmSet$imgList(imgList);
    }

    public String getCheckContentCaches() {
        return realmGet$checkContentCaches();
    }

    public void setCheckContentCaches(String checkContentCaches) {
        realmSet$checkContentCaches(checkContentCaches);
    }

    public ComprehensiveDetailObject getComObject() {
        return realmGet$comObject();
    }

    public void setComObject(ComprehensiveDetailObject comObject) {
        realmSet$comObject(comObject);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$imgList() {
        return imgList;
    }

    @Override
    public void realmSet$imgList(String imgList) {
        this.imgList = imgList;
    }

    @Override
    public String realmGet$checkContentCaches() {
        return checkContentCaches;
    }

    @Override
    public void realmSet$checkContentCaches(String checkContentCaches) {
        this.checkContentCaches = checkContentCaches;
    }

    @Override
    public ComprehensiveDetailObject realmGet$comObject() {
        return comObject;
    }

    @Override
    public void realmSet$comObject(ComprehensiveDetailObject comObject) {
        this.comObject = comObject;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }


}
