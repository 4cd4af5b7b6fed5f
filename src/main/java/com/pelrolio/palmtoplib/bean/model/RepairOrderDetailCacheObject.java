/*
 * Defines a Realm table that caches one work order detail per order id: the detail itself, image
 * list and user id as strings, together with handling fields such as processing time, repair
 * categories with their texts, work content, special flag, payment data and materials. The id is
 * the primary key, so a later save for the same order can replace the earlier row instead of
 * adding one. All accessors read and write fields without conversion.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
* <br>类说明: 工单详情表
*/
public class RepairOrderDetailCacheObject extends RealmObject{
    /**
     * Realm keeps this unique: inserting a second object with the same id fails, while
     * copyToRealmOrUpdate overwrites the stored row.
     */
    @PrimaryKey
    private String id;//工单id
    /**
     * Unlike its neighbours this field has no private modifier, so same-package code can reach it
     * without the accessors.
     */
    String detailObj;//工单详情
    /**
     * Stored as one string, so a list of images has to be encoded into text before saving and
     * decoded after loading; the same holds for material.
     */
    private String imgList;//工单的图片
    private String userId;//用户的id
    private String processTime;// 时间
    private String mainType;// 报修主类别 值
    private String mainTypeText; // 报修主类别
    private String subType;// 报修子类别 值
    private String subTypeText;//  报修子类别
    private String property;// 报修属性 值
    private String propertyText;// 报修属性
    private String dealContent; // 工作内容 值
    private String specialText; // 是否特殊 值
    /**
     * The paid amount is kept as text, so it must be parsed before any arithmetic.
     */
    private String paidFee;// 已付费用
    private String payType; // 支付方式 值
    private String payTypeText; // 支付方式
    private String payDate;// 支付日期
    private String payNo;// 支付流水号
    private String material;// 使用的材料

    /**
     * Realm needs a public no-argument constructor to create instances when reading results.
     */
    public RepairOrderDetailCacheObject() {
    }

    public String getId() {
        return id;
    }

    /**
     * Assign the id before the object is stored; Realm refuses to change the primary key of a
     * managed object.
     */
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

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getMainTypeText() {
        return mainTypeText;
    }

    public void setMainTypeText(String mainTypeText) {
        this.mainTypeText = mainTypeText;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubTypeText() {
        return subTypeText;
    }

    public void setSubTypeText(String subTypeText) {
        this.subTypeText = subTypeText;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPropertyText() {
        return propertyText;
    }

    public void setPropertyText(String propertyText) {
        this.propertyText = propertyText;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getSpecialText() {
        return specialText;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
