/*
 * Caches work done locally on one inspection plan in Realm: image addresses, check content and the
 * user, plus a link to the ComprehensiveDetailObject it belongs to. As in that class, the public
 * accessors go through realmGet$/realmSet$. A managed proxy therefore reads and writes the
 * database, while an unmanaged instance uses its own fields.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.ComprenhensiveLocalObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * The lowercase id field is the primary key, so each stored entry has a distinct id.
 */
public class ComprenhensiveLocalObject extends RealmObject implements ComprenhensiveLocalObjectRealmProxyInterface {
    /**
     * ID
     */
    @PrimaryKey
    private String id;
    /**
     * 图片地址
     */
    private String imgList;
    /**
     * Check content held as one string; nothing here defines its format.
     */
    private String checkContentCaches;
    /**
     * 用户ID
     */
    private String userId;
    /**关联类*/
    private ComprehensiveDetailObject comObject;

    /**
     * Realm requires this no-argument constructor. For objects made with new, the proxy branch is
     * skipped.
     */
    public ComprenhensiveLocalObject() {
        // 托管代理对象需要注入 Realm 上下文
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

    /**
     * Image addresses are stored as one string, not a list, so splitting and joining are left to
     * callers.
     */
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

    /**
     * On a managed instance this returns the linked managed detail object, or null when no link is
     * set.
     */
    public ComprehensiveDetailObject getComObject() {
        return realmGet$comObject();
    }

    /**
     * On a managed instance, changing the link needs a write transaction; on an unmanaged one it
     * just assigns the field.
     */
    public void setComObject(ComprehensiveDetailObject comObject) {
        realmSet$comObject(comObject);
    }

    /**
     * The user id is stored as plain text and is not linked to any other Realm object.
     */
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public String realmGet$checkContentCaches() {
        return checkContentCaches;
    }

    @Override
    public ComprehensiveDetailObject realmGet$comObject() {
        return comObject;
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
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$checkContentCaches(String checkContentCaches) {
        this.checkContentCaches = checkContentCaches;
    }

    @Override
    public void realmSet$comObject(ComprehensiveDetailObject comObject) {
        this.comObject = comObject;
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
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
