/*
 * Describes a fail order for fastjson under PascalCase keys. It covers the problem found (checker,
 * checked person, supplier, category, dates and description), the handling chosen (deal option and
 * grade, signer, handler, deduction and count fields) and a set of yes/no outcome flags. Text
 * values pass through unparsed, so numbers such as SelfExamNum or TrainingNum, and all dates, stay
 * strings. Each getter and setter pair carries the same JSONField name, which keeps the key
 * identical for both serializing and parsing.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FailOrderInfo {
    /**
     * ToCheckUserID, ProblemDesc, EndDate, CategoryID, ContractTypeID, ProblemType, SupplierID and
     * CheckDate use the same JSON keys as the matching fields in FailNotice.
     */
    private String ToCheckUserID;
    private String ProblemDesc;
    private String CheckUserID;
    private String EndDate;
    private String ParID;
    private String CategoryID;
    private String ContractTypeID;
    private String ProblemType;
    private String SupplierID;
    /**
     * Demotion, DealGrade, DealOption and AwardsUnit are free strings, and no allowed values are
     * checked here.
     */
    private String Demotion;
    /**
     * RetentionEndDate and EndDate are separate date strings, and nothing here checks or enforces
     * their order.
     */
    private String RetentionEndDate;
    private String ToDealUserID;
    /**
     * Deduction values are kept as text. Any arithmetic on them needs parsing, and that code must
     * handle null or empty input.
     */
    private String DeductNXC;
    private String DealOption;
    /**
     * The flags are primitive booleans, so they start false and can never be null. An unset flag
     * and an explicit false therefore serialize the same way.
     */
    private boolean IsNotice;
    private String DeductJXXC;
    private boolean IsTerminateContract;
    private boolean IsDismiss;
    private String SignerID;
    private String SelfExamNum;
    private String AwardsUnit;
    private String DealGrade;
    private boolean IsAskQuit;
    private String CheckDate;
    private boolean IsAdviceQuit;
    private String Repeat;
    private boolean CancelAdjustment;
    private String TrainingNum;
    private String DeductYXC;

    /**
     * Because each key is fixed by its annotation, renaming a field or accessor in Java leaves the
     * JSON key unchanged, provided the annotation text is kept.
     */
    @JSONField(name = "ToCheckUserID")
    public String getToCheckUserID() {
        return ToCheckUserID;
    }

    @JSONField(name = "ToCheckUserID")
    public void setToCheckUserID(String toCheckUserID) {
        ToCheckUserID = toCheckUserID;
    }

    @JSONField(name = "ProblemDesc")
    public String getProblemDesc() {
        return ProblemDesc;
    }

    @JSONField(name = "ProblemDesc")
    public void setProblemDesc(String problemDesc) {
        ProblemDesc = problemDesc;
    }

    @JSONField(name = "CheckUserID")
    public String getCheckUserID() {
        return CheckUserID;
    }

    @JSONField(name = "CheckUserID")
    public void setCheckUserID(String checkUserID) {
        CheckUserID = checkUserID;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JSONField(name = "ParID")
    public String getParID() {
        return ParID;
    }

    @JSONField(name = "ParID")
    public void setParID(String parID) {
        ParID = parID;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @JSONField(name = "ContractTypeID")
    public String getContractTypeID() {
        return ContractTypeID;
    }

    @JSONField(name = "ContractTypeID")
    public void setContractTypeID(String contractTypeID) {
        ContractTypeID = contractTypeID;
    }

    @JSONField(name = "ProblemType")
    public String getProblemType() {
        return ProblemType;
    }

    @JSONField(name = "ProblemType")
    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    @JSONField(name = "SupplierID")
    public String getSupplierID() {
        return SupplierID;
    }

    @JSONField(name = "SupplierID")
    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    @JSONField(name = "Demotion")
    public String getDemotion() {
        return Demotion;
    }

    @JSONField(name = "Demotion")
    public void setDemotion(String demotion) {
        Demotion = demotion;
    }

    @JSONField(name = "RetentionEndDate")
    public String getRetentionEndDate() {
        return RetentionEndDate;
    }

    @JSONField(name = "RetentionEndDate")
    public void setRetentionEndDate(String retentionEndDate) {
        RetentionEndDate = retentionEndDate;
    }

    @JSONField(name = "ToDealUserID")
    public String getToDealUserID() {
        return ToDealUserID;
    }

    @JSONField(name = "ToDealUserID")
    public void setToDealUserID(String toDealUserID) {
        ToDealUserID = toDealUserID;
    }

    @JSONField(name = "DeductNXC")
    public String getDeductNXC() {
        return DeductNXC;
    }

    @JSONField(name = "DeductNXC")
    public void setDeductNXC(String deductNXC) {
        DeductNXC = deductNXC;
    }

    @JSONField(name = "DealOption")
    public String getDealOption() {
        return DealOption;
    }

    @JSONField(name = "DealOption")
    public void setDealOption(String dealOption) {
        DealOption = dealOption;
    }

    /**
     * Without the annotation, fastjson would treat isNotice as a boolean getter and write the key
     * "notice", dropping the "Is" prefix. The explicit name restores "IsNotice".
     */
    @JSONField(name = "IsNotice")
    public boolean isNotice() {
        return IsNotice;
    }

    /**
     * The setter name setNotice would likewise map to "notice" when parsing. The annotation ties
     * it to the same "IsNotice" key the getter writes.
     */
    @JSONField(name = "IsNotice")
    public void setNotice(boolean notice) {
        IsNotice = notice;
    }

    @JSONField(name = "DeductJXXC")
    public String getDeductJXXC() {
        return DeductJXXC;
    }

    @JSONField(name = "DeductJXXC")
    public void setDeductJXXC(String deductJXXC) {
        DeductJXXC = deductJXXC;
    }

    @JSONField(name = "IsTerminateContract")
    public boolean isTerminateContract() {
        return IsTerminateContract;
    }

    @JSONField(name = "IsTerminateContract")
    public void setTerminateContract(boolean terminateContract) {
        IsTerminateContract = terminateContract;
    }

    @JSONField(name = "IsDismiss")
    public boolean isDismiss() {
        return IsDismiss;
    }

    @JSONField(name = "IsDismiss")
    public void setDismiss(boolean dismiss) {
        IsDismiss = dismiss;
    }

    @JSONField(name = "SignerID")
    public String getSignerID() {
        return SignerID;
    }

    @JSONField(name = "SignerID")
    public void setSignerID(String signerID) {
        SignerID = signerID;
    }

    @JSONField(name = "SelfExamNum")
    public String getSelfExamNum() {
        return SelfExamNum;
    }

    @JSONField(name = "SelfExamNum")
    public void setSelfExamNum(String selfExamNum) {
        SelfExamNum = selfExamNum;
    }

    @JSONField(name = "AwardsUnit")
    public String getAwardsUnit() {
        return AwardsUnit;
    }

    @JSONField(name = "AwardsUnit")
    public void setAwardsUnit(String awardsUnit) {
        AwardsUnit = awardsUnit;
    }

    @JSONField(name = "DealGrade")
    public String getDealGrade() {
        return DealGrade;
    }

    @JSONField(name = "DealGrade")
    public void setDealGrade(String dealGrade) {
        DealGrade = dealGrade;
    }

    @JSONField(name = "IsAskQuit")
    public boolean isAskQuit() {
        return IsAskQuit;
    }

    @JSONField(name = "IsAskQuit")
    public void setAskQuit(boolean askQuit) {
        IsAskQuit = askQuit;
    }

    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    @JSONField(name = "IsAdviceQuit")
    public boolean isAdviceQuit() {
        return IsAdviceQuit;
    }

    @JSONField(name = "IsAdviceQuit")
    public void setAdviceQuit(boolean adviceQuit) {
        IsAdviceQuit = adviceQuit;
    }

    /**
     * Repeat is text rather than a flag, so unlike the boolean fields it can hold any string,
     * including null.
     */
    @JSONField(name = "Repeat")
    public String getRepeat() {
        return Repeat;
    }

    @JSONField(name = "Repeat")
    public void setRepeat(String repeat) {
        Repeat = repeat;
    }

    /**
     * CancelAdjustment has no Is prefix, but its boolean getter isCancelAdjustment would otherwise
     * still yield "cancelAdjustment". The annotation keeps the capital C.
     */
    @JSONField(name = "CancelAdjustment")
    public boolean isCancelAdjustment() {
        return CancelAdjustment;
    }

    @JSONField(name = "CancelAdjustment")
    public void setCancelAdjustment(boolean cancelAdjustment) {
        CancelAdjustment = cancelAdjustment;
    }

    @JSONField(name = "TrainingNum")
    public String getTrainingNum() {
        return TrainingNum;
    }

    @JSONField(name = "TrainingNum")
    public void setTrainingNum(String trainingNum) {
        TrainingNum = trainingNum;
    }

    @JSONField(name = "DeductYXC")
    public String getDeductYXC() {
        return DeductYXC;
    }

    @JSONField(name = "DeductYXC")
    public void setDeductYXC(String deductYXC) {
        DeductYXC = deductYXC;
    }
}
