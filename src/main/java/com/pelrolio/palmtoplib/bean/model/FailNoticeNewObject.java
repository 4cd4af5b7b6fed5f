/*
 * Carries a fail notice as a serializable bean of String values. It records who checked and who
 * was checked, the supplier, problem text and dates, analysis and handling text, verification
 * details, and status, severity and owner-unit values. Nothing is parsed or validated here, so
 * dates, counts and codes come back exactly as the strings they were set to. There are no JSON
 * annotations, so any mapping to external keys depends on how the calling code reads the
 * accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class FailNoticeNewObject implements Serializable {
    /**
     * Fixed stamp for Java serialization. A different value would make previously serialized
     * copies unreadable.
     */
    private static final long serialVersionUID = -1652222504987240005L;
// ID	处罚通知ID
    // Code	通知编号
    // CheckUser	检查人员
    // ToCheckUser	被检人员
    // Supplier	供应商
    // CheckDate	检查日期
    // ProblemDesc	问题描述
    // ProblemType	问题类型
    // EndDate	整改截止时间

    private String ID;
    /**
     * This field is read and written through getSouceOrder and setSouceOrder, so that spelling is
     * part of the accessor names callers must use.
     */
    private String SouceOrder;
    private String Code;
    private String CheckUser;
    private String ToCheckUser;
    private String Supplier;
    private String CheckDate;
    private String ProblemDesc;
    private String ProblemType;

    /**
     * The deadline is held as text. Comparing it with CheckDate or with the current time requires
     * the caller to parse both values with a matching format.
     */
    private String EndDate;
    private String AnalyzeReason;
    private String DealStep;
    private String VerificationDesc;
    /**
     * VerificationUser, VerificationDesc and VerificationDate are separate fields with independent
     * setters. Nothing here keeps them filled together, so any one of them may be null while the
     * others are set.
     */
    private String VerificationUser;
    private String VerificationDate;

    private String CreatedTime;
    private String CheckPlanName ;
    private String Category;
    private String OrderType;
    /**
     * Status and StatusCode are set independently, so nothing here guarantees they describe the
     * same state. Code that branches on status should rely on one of them consistently.
     */
    private String Status;
    private String StatusCode;
    /**
     * The count is kept as a String. Any use as a number needs parsing, and a null or non-numeric
     * value has to be handled at that point.
     */
    private String ImageCount;

    /**
     * Each ID and name pair, SeverityID with SeverityName and OwnerUnitID with OwnerUnit, is
     * stored as two independent strings. Updating one never updates its partner.
     */
    private String SeverityID;
    private String SeverityName;
    private String OwnerUnit;
    private String OwnerUnitID;
    private String Penalty;

    public String getPenalty() {
        return Penalty;
    }

    public void setPenalty(String penalty) {
        Penalty = penalty;
    }

    public String getID() {
        return ID;
    }

    /**
     * This setter uses this.ID because the parameter shadows the field. The other setters assign
     * directly because their parameter names differ from the fields in letter case.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCheckUser() {
        return CheckUser;
    }

    public void setCheckUser(String checkUser) {
        CheckUser = checkUser;
    }

    public String getToCheckUser() {
        return ToCheckUser;
    }

    public void setToCheckUser(String toCheckUser) {
        ToCheckUser = toCheckUser;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getProblemDesc() {
        return ProblemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        ProblemDesc = problemDesc;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getAnalyzeReason() {
        return AnalyzeReason;
    }

    public void setAnalyzeReason(String analyzeReason) {
        AnalyzeReason = analyzeReason;
    }

    public String getDealStep() {
        return DealStep;
    }

    public void setDealStep(String dealStep) {
        DealStep = dealStep;
    }

    public String getVerificationDesc() {
        return VerificationDesc;
    }

    public void setVerificationDesc(String verificationDesc) {
        VerificationDesc = verificationDesc;
    }

    public String getVerificationUser() {
        return VerificationUser;
    }

    public void setVerificationUser(String verificationUser) {
        VerificationUser = verificationUser;
    }

    public String getVerificationDate() {
        return VerificationDate;
    }

    public void setVerificationDate(String verificationDate) {
        VerificationDate = verificationDate;
    }


    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSeverityName() {
        return SeverityName;
    }

    public void setSeverityName(String severityName) {
        SeverityName = severityName;
    }

    public String getSeverityID() {
        return SeverityID;
    }

    public void setSeverityID(String severityID) {
        SeverityID = severityID;
    }

    public String getOwnerUnit() {
        return OwnerUnit;
    }

    public void setOwnerUnit(String ownerUnit) {
        OwnerUnit = ownerUnit;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    public String getCheckPlanName() {
        return CheckPlanName;
    }

    public void setCheckPlanName(String checkPlanName) {
        CheckPlanName = checkPlanName;
    }

    public String getSouceOrder() {
        return SouceOrder;
    }

    public void setSouceOrder(String souceOrder) {
        SouceOrder = souceOrder;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
