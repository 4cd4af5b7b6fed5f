/*
 * Realm-persisted local copy of a service order being handled: fault phenomenon and reason,
 * result, hours, fee, evaluation, a detail object and images, all held as Strings. id is the
 * primary key, so each order has at most one cached copy. Hours and fee are Strings too, so no
 * numeric check happens when they are cached. Fields are private and reached only through plain
 * getter/setter pairs.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DistributeOrderCacheObject extends RealmObject {
    @PrimaryKey
    private String id;//资产实体id
    /**
     * userId is stored beside the order id but is not part of the key, so records are told apart
     * only by their id, whoever the user is.
     */
    private String userId;//用户id

    /**
     * detailObj is one String; what it encodes and in what format is set by the code that writes
     * it, and nothing here parses it.
     */
    private String detailObj;
    private String imgList;

    /**
     * 故障现象
     */
    private String faultPhenomenon;
    /**
     * Fault phenomenon, fault reason and verification result each come as a pair, the plain field
     * and a matching Text field, set separately, so nothing here keeps the two in step if only one
     * is changed.
     */
    private String faultPhenomenonText;
    /**
     * 故障原因
     */
    private String faultReason;
    private String faultReasonText;
    /**
     * 处理结果
     */
    private String dealResult;
    /**
     * 工时
     */
    private String workHour;
    /**
     * 处理费用（台费）
     */
    private String money;
    /**
     * 评价
     */
    private String verfyText;
    /**
     * 处理结果评价
     */
    private String verfyResult;
    private String verfyResultText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailObj() {
        return detailObj;
    }

    public void setDetailObj(String detailObj) {
        this.detailObj = detailObj;
    }

    public String getImgList() {
        return imgList;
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

    public String getFaultPhenomenon() {
        return faultPhenomenon;
    }

    public void setFaultPhenomenon(String faultPhenomenon) {
        this.faultPhenomenon = faultPhenomenon;
    }

    public String getFaultPhenomenonText() {
        return faultPhenomenonText;
    }

    public void setFaultPhenomenonText(String faultPhenomenonText) {
        this.faultPhenomenonText = faultPhenomenonText;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public String getFaultReasonText() {
        return faultReasonText;
    }

    public void setFaultReasonText(String faultReasonText) {
        this.faultReasonText = faultReasonText;
    }

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public String getWorkHour() {
        return workHour;
    }

    public void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVerfyText() {
        return verfyText;
    }

    public void setVerfyText(String verfyText) {
        this.verfyText = verfyText;
    }

    public String getVerfyResult() {
        return verfyResult;
    }

    public void setVerfyResult(String verfyResult) {
        this.verfyResult = verfyResult;
    }


    public String getVerfyResultText() {
        return verfyResultText;
    }

    public void setVerfyResultText(String verfyResultText) {
        this.verfyResultText = verfyResultText;
    }
}
