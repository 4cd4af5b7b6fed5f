/*
 * Holds a fault notice as the server returns it, with names, dates, status and counts as plain
 * strings and no parsing or validation. None of the accessors carries an annotation, so any
 * reflection-based mapping derives its keys from the accessor names. Renaming an accessor
 * therefore changes the key it maps to.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

/**
 * 故障通知单
 */

public class FailNoticeNewObject implements Serializable {
    /**
     * Has its own serialVersionUID, separate from FailNotice, so the two classes' serialized forms
     * are versioned independently.
     */
    private static final long serialVersionUID = -1652222504987240005L;
    /**
     * Every field is a String, including dates, counts and codes. Any comparison or arithmetic on
     * them needs the caller to parse them first.
     */
    private String ID;// 单据ID
    private String Code;// 单据编号
    private String CheckUser;// 巡检人
    private String ToCheckUser;//被巡检人
    private String Category;//业态
    private String Supplier;//供应方
    private String CheckDate;//巡检日期
    private String ProblemDesc;//问题描述
    private String ProblemType;//问题类型
    private String EndDate;//整改时限
    private String AnalyzeReason;//原因分析
    private String DealStep;//处置措施
    private String VerificationDesc;//验证情况
    private String VerificationUser;//验证人
    private String VerificationDate;//验证日期
    private String CreatedTime;//时间创建
    private String SeverityID;//故障等级
    private String SeverityName;//故障等级名字
    private String OwnerUnit;//业主单位
    /**
     * The existing comment matches OwnerUnit's. The code itself only shows that the two are kept
     * in separate fields.
     */
    private String OwnerUnitID;//业主单位

    private String OrderType;//单据类型
    /**
     * Holds a number as text, so a caller that needs a count must parse it and handle null or
     * non-numeric values.
     */
    private String ImageCount;//图片数量
    private String Status;//状态
    /**
     * Status and StatusCode are set independently, and nothing here keeps them consistent with
     * each other.
     */
    private String StatusCode;//状态码
    private String CheckPlanName;//巡检计划编号
    /**
     * Its accessors are named getSouceOrder and setSouceOrder after this field. Renaming the field
     * together with them would change the key that any reflection-based mapping uses.
     */
    private String SouceOrder;//服务单

    /**
     * getID and setID share the field's uppercase name, so the key a reflection-based mapper
     * derives depends on how it treats leading capitals.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCheckUser() {
        return CheckUser;
    }

    public void setCheckUser(String CheckUser) {
        this.CheckUser = CheckUser;
    }

    public String getToCheckUser() {
        return ToCheckUser;
    }

    public void setToCheckUser(String ToCheckUser) {
        this.ToCheckUser = ToCheckUser;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getProblemDesc() {
        return ProblemDesc;
    }

    public void setProblemDesc(String ProblemDesc) {
        this.ProblemDesc = ProblemDesc;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String ProblemType) {
        this.ProblemType = ProblemType;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getAnalyzeReason() {
        return AnalyzeReason;
    }

    public void setAnalyzeReason(String AnalyzeReason) {
        this.AnalyzeReason = AnalyzeReason;
    }

    public String getDealStep() {
        return DealStep;
    }

    public void setDealStep(String DealStep) {
        this.DealStep = DealStep;
    }

    public String getVerificationDesc() {
        return VerificationDesc;
    }

    public void setVerificationDesc(String VerificationDesc) {
        this.VerificationDesc = VerificationDesc;
    }

    public String getVerificationUser() {
        return VerificationUser;
    }

    public void setVerificationUser(String VerificationUser) {
        this.VerificationUser = VerificationUser;
    }

    public String getVerificationDate() {
        return VerificationDate;
    }

    public void setVerificationDate(String VerificationDate) {
        this.VerificationDate = VerificationDate;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getSeverityName() {
        return SeverityName;
    }

    public void setSeverityName(String SeverityName) {
        this.SeverityName = SeverityName;
    }

    public String getSeverityID() {
        return SeverityID;
    }

    public void setSeverityID(String SeverityID) {
        this.SeverityID = SeverityID;
    }

    public String getOwnerUnit() {
        return OwnerUnit;
    }

    public void setOwnerUnit(String OwnerUnit) {
        this.OwnerUnit = OwnerUnit;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getCheckPlanName() {
        return CheckPlanName;
    }

    public void setCheckPlanName(String CheckPlanName) {
        this.CheckPlanName = CheckPlanName;
    }

    public String getSouceOrder() {
        return SouceOrder;
    }

    public void setSouceOrder(String SouceOrder) {
        this.SouceOrder = SouceOrder;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public String getImageCount() {
        return ImageCount;
    }

    /**
     * Assigns without "this." because the parameter's lowercase name does not shadow the
     * capitalized field.
     */
    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
