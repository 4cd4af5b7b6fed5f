/*
 * Realm-persisted cache row for a fail order's detail. It holds id and userId strings, the detail
 * object and image list flattened to strings, and reason, measure and verification text.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

public class FailOrderDetailCacheObject extends RealmObject {
    /**
     * This is a single String, unlike the list in FailNotice. An image list has to be encoded into
     * one string before it is stored and decoded after it is read.
     */
    private String imgList;
    String detailObj;
    private String id;
    private String userId;
    private String reason;
    private String measure;
    private String verifySituation;
    private String verifyDate;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads rows back.
     */
    public FailOrderDetailCacheObject() {
    }

    /**
     * On a managed instance these accessors go through Realm, so setters must run inside a write
     * transaction.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailObj() {
        return this.detailObj;
    }

    public void setDetailObj(String detailObj) {
        this.detailObj = detailObj;
    }

    public String getImgList() {
        return this.imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getVerifySituation() {
        return verifySituation;
    }

    public void setVerifySituation(String verifySituation) {
        this.verifySituation = verifySituation;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    public void setVerifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }
}
