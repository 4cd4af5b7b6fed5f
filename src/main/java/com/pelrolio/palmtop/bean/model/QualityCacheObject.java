/*
 * A Realm-stored cache entry that links one QualityObject to a string id and records the logged-in
 * user's id beside it. The image and check-content data are held as plain strings, so callers
 * encode and decode any structure inside them.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class QualityCacheObject extends RealmObject {
    /**
     * Realm keeps at most one stored entry per id value.
     */
    @PrimaryKey
    private String id;

    private String imgList;

    private String checkContentCaches;

    /**
     * Realm stores this as a link to a separate QualityObject row, not as a copy of its fields
     * inside this entry.
     */
    private QualityObject qualityObject;

    private String userId;// 登录用户id


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getCheckContentCaches() {
        return checkContentCaches;
    }

    public void setCheckContentCaches(String checkContentCaches) {
        this.checkContentCaches = checkContentCaches;
    }

    public QualityObject getQualityObject() {
        return qualityObject;
    }

    public void setQualityObject(QualityObject qualityObject) {
        this.qualityObject = qualityObject;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
