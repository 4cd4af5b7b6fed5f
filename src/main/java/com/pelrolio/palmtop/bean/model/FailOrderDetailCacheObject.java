/*
 * Caches the details of one fault order in Realm, keyed by id. The detail object and image list
 * are stored as Strings, next to the draft text of the reason, handling and verification steps and
 * the owning user's id. Public getters and setters go through realmGet$ and realmSet$ methods. For
 * a managed proxy those methods are overridden to read and write the database; for an unmanaged
 * instance they touch the plain fields below.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.FailOrderDetailCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Description: 缓存： 故障单详情
 */

public class FailOrderDetailCacheObject extends RealmObject implements FailOrderDetailCacheObjectRealmProxyInterface {
    @PrimaryKey
    private String id;
    /**
     * Package-private, unlike its siblings, but code should still go through getDetailObj, because
     * on a managed proxy the field itself is not where the data lives.
     */
    String detailObj;
    private String imgList;
    private String userId;//当前用户ID

    //故障申请
    private String reason;//原因分析

    //故障处理
    private String measure;//处理措施

    //故障审核
    private String verifySituation;//验证情况
    private String verifyDate;// 验证时间

    /**
     * When this instance is a Realm proxy, the object context is injected first so that the
     * proxy's overridden accessors can reach its realm.
     */
    public FailOrderDetailCacheObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routes through realmGet$id instead of reading the field, so the same call works for managed
     * and unmanaged objects. Every getter and setter below follows this pattern.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getDetailObj() {
        return realmGet$detailObj();
    }

    public void setDetailObj(String detailObj) {
        realmSet$detailObj(detailObj);
    }

    public String getImgList() {
        return realmGet$imgList();
    }

    public void setImgList(String imgList) {
        realmSet$imgList(imgList);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getReason() {
        return realmGet$reason();
    }

    public void setReason(String reason) {
        realmSet$reason(reason);
    }

    public String getMeasure() {
        return realmGet$measure();
    }

    public void setMeasure(String measure) {
        realmSet$measure(measure);
    }

    public String getVerifySituation() {
        return realmGet$verifySituation();
    }

    public void setVerifySituation(String verifySituation) {
        realmSet$verifySituation(verifySituation);
    }

    public String getVerifyDate() {
        return realmGet$verifyDate();
    }

    public void setVerifyDate(String verifyDate) {
        realmSet$verifyDate(verifyDate);
    }

    /**
     * These implementations simply read and write the fields. A managed proxy subclass overrides
     * them to go to the database instead.
     */
    @Override
    public String realmGet$detailObj() {
        return this.detailObj;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imgList() {
        return this.imgList;
    }

    @Override
    public String realmGet$measure() {
        return this.measure;
    }

    @Override
    public String realmGet$reason() {
        return this.reason;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public String realmGet$verifyDate() {
        return this.verifyDate;
    }

    @Override
    public String realmGet$verifySituation() {
        return this.verifySituation;
    }

    @Override
    public void realmSet$detailObj(String detailObj) {
        this.detailObj = detailObj;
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
    public void realmSet$measure(String measure) {
        this.measure = measure;
    }

    @Override
    public void realmSet$reason(String reason) {
        this.reason = reason;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$verifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }

    @Override
    public void realmSet$verifySituation(String verifySituation) {
        this.verifySituation = verifySituation;
    }
}
