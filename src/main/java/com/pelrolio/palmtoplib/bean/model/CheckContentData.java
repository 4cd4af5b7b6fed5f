/*
 * Serializable record of one inspection item. It holds identifiers for the row, item and content,
 * the content text, and the recorded result with its display text. It also holds a log, a date,
 * the category, order, owner unit and plan it belongs to, and two nested objects for failure
 * handling and failure notice. Everything is plain get/set with no checks, so every field starts
 * null and results, dates and ids are carried as unparsed strings.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 检查项内容（品质/综合检查），本地缓存与页面间传递
 */
public class CheckContentData implements Serializable {

    /**
     * Kept at 1. With the UID fixed, Java deserialization of older copies tolerates added fields,
     * which are left null, but fails when a field's type has changed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID, itemID and contentID are three separate identifiers, and no link between them is
     * enforced.
     */
    private String ID;
    private String itemID;
    private String contentID;
    private String contentNo;
    private String content;
    private String name;
    /**
     * checkResult and checkResultText are set independently. Nothing keeps the display text in
     * step with the result, so code that changes one must update the other.
     */
    private String checkResult;
    private String checkResultText;
    private String checkLog;
    private String checkDate;
    private String categoryId;
    private String categoryName;
    private String orderId;
    private String orderName;
    private String ownerUnitId;
    private String ownerUnitName;
    private String planName;
    /**
     * Both failure objects start null and are present only once set, so readers must null-check
     * them. Serializing this object also serializes them, so their classes must be serializable.
     */
    private FailDeal failDeal;
    private FailNotice failNotice;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getContentNo() {
        return contentNo;
    }

    public void setContentNo(String contentNo) {
        this.contentNo = contentNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckResultText() {
        return checkResultText;
    }

    public void setCheckResultText(String checkResultText) {
        this.checkResultText = checkResultText;
    }

    public String getCheckLog() {
        return checkLog;
    }

    public void setCheckLog(String checkLog) {
        this.checkLog = checkLog;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOwnerUnitId() {
        return ownerUnitId;
    }

    public void setOwnerUnitId(String ownerUnitId) {
        this.ownerUnitId = ownerUnitId;
    }

    public String getOwnerUnitName() {
        return ownerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        this.ownerUnitName = ownerUnitName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public FailDeal getFailDeal() {
        return failDeal;
    }

    public void setFailDeal(FailDeal failDeal) {
        this.failDeal = failDeal;
    }

    public FailNotice getFailNotice() {
        return failNotice;
    }

    public void setFailNotice(FailNotice failNotice) {
        this.failNotice = failNotice;
    }
}
