/*
 * Keeps a local Realm record of quality check work for one user: the linked check item, an image
 * list and cached check content held as strings, and the user's id, all keyed by a unique id.
 * Public getters and setters pass through realmGet$ and realmSet$ accessors, which use the plain
 * fields on an unmanaged instance and can be overridden by a Realm-managed proxy to reach the
 * stored row.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.QualityCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class QualityCacheObject extends RealmObject implements QualityCacheObjectRealmProxyInterface {
    /**
     * Realm keeps this id unique in the table: storing a second record with the same id needs an
     * update-style copy, and a managed object's primary key cannot be changed once it is created.
     */
    @PrimaryKey
    private String id;
    /**
     * The image list and the check content are each a single string, so any list structure inside
     * them is encoded by the caller and decoded on read; nothing here parses them.
     */
    private String imgList;
    private String checkContentCaches;
    /**
     * A link to another Realm object rather than a copy; on an unmanaged cache the reference is
     * held as passed, so later changes to that QualityObject are visible through this record.
     */
    private QualityObject qualityObject;//check item
    private String userId;

    /**
     * A Realm proxy subclass runs this constructor too, and the injection call gives it its Realm
     * context before any accessor runs; a plain instance skips the call.
     */
    public QualityCacheObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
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

    public QualityObject getQualityObject() {
        return realmGet$qualityObject();
    }

    public void setQualityObject(QualityObject qualityObject) {
        realmSet$qualityObject(qualityObject);
    }

    @Override
    public String realmGet$checkContentCaches() {
        return checkContentCaches;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imgList() {
        return imgList;
    }

    @Override
    public QualityObject realmGet$qualityObject() {
        return qualityObject;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$checkContentCaches(String checkContentCaches) {
        this.checkContentCaches = checkContentCaches;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imgList(String imgList) {
        this.imgList = imgList;
    }

    @Override
    public void realmSet$qualityObject(QualityObject qualityObject) {
        this.qualityObject = qualityObject;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
