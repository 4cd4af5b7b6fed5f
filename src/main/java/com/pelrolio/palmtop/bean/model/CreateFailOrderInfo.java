/*
 * Holds the details of a penalty notice order as a flat bean for fastjson. Each value is read and
 * written through a getter and setter pair whose @JSONField name matches the field, so keys keep
 * their capitals. String fields carry dates, counts, grades and identifiers as text without
 * parsing. The seven boolean flags default to false. Nothing checks that the dates are in order or
 * that the user and unit identifiers refer to anything.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 创建处罚通知单订单信息
 */

public class CreateFailOrderInfo {

    /**
     * EndDate and RetentionEndDate are separate texts; neither is checked against CheckDate or
     * against each other.
     */
    private String EndDate;
    private String ProblemDesc;
    private String OwnerUnitID;
    /**
     * ToCheckUserID, CheckUserID, ToDealUserID and SignerID are four independent user references,
     * and setting one never fills another.
     */
    private String ToCheckUserID;
    private String CheckUserID;

    private String CheckDate;
    private String CategoryID;
    private String Demotion;
    private String RetentionEndDate;
    private String ToDealUserID;
    /**
     * DeductNXC, DeductJXXC and DeductYXC hold their values as Strings, so no numeric range or
     * format is applied. Each goes out under its own key exactly as set.
     */
    private String DeductNXC;
    private String DealOption;
    /**
     * The boolean flags are primitives, so an unset flag is false rather than null. As a result
     * every flag is present in the written JSON, even when a caller never sets it.
     */
    private boolean CancelAwards;
    private boolean IsNotice;
    private String DeductJXXC;
    private boolean IsTerminateContract;
    private boolean IsDismiss;
    private String SignerID;
    /**
     * SelfExamNum and TrainingNum are text, not numbers, so "3" and "03" remain different values.
     */
    private String SelfExamNum;
    private String AwardsUnit;
    private String DealGrade;
    private boolean IsAskQuit;
    private String ProblemType;
    private boolean IsAdviceQuit;
    /**
     * Repeat is a String, not a flag, and whatever text is set is passed on.
     */
    private String Repeat;
    private boolean CancelAdjustment;
    private String TrainingNum;
    private String DeductYXC;
    private String ContractTypeID;
    private String SupplierID;

    @JSONField(name = "ToCheckUserID")
    public String getToCheckUserID() {
        return ToCheckUserID;
    }

    @JSONField(name = "ToCheckUserID")
    public void setToCheckUserID(String ToCheckUserID) {
        this.ToCheckUserID = ToCheckUserID;
    }

    @JSONField(name = "OwnerUnitID")
    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    @JSONField(name = "OwnerUnitID")
    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    @JSONField(name = "ProblemDesc")
    public String getProblemDesc() {
        return ProblemDesc;
    }

    @JSONField(name = "ProblemDesc")
    public void setProblemDesc(String ProblemDesc) {
        this.ProblemDesc = ProblemDesc;
    }

    @JSONField(name = "CheckUserID")
    public String getCheckUserID() {
        return CheckUserID;
    }

    @JSONField(name = "CheckUserID")
    public void setCheckUserID(String CheckUserID) {
        this.CheckUserID = CheckUserID;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    @JSONField(name = "Demotion")
    public String getDemotion() {
        return Demotion;
    }

    @JSONField(name = "Demotion")
    public void setDemotion(String Demotion) {
        this.Demotion = Demotion;
    }

    @JSONField(name = "RetentionEndDate")
    public String getRetentionEndDate() {
        return RetentionEndDate;
    }

    @JSONField(name = "RetentionEndDate")
    public void setRetentionEndDate(String RetentionEndDate) {
        this.RetentionEndDate = RetentionEndDate;
    }

    @JSONField(name = "ToDealUserID")
    public String getToDealUserID() {
        return ToDealUserID;
    }

    @JSONField(name = "ToDealUserID")
    public void setToDealUserID(String ToDealUserID) {
        this.ToDealUserID = ToDealUserID;
    }

    @JSONField(name = "DeductNXC")
    public String getDeductNXC() {
        return DeductNXC;
    }

    @JSONField(name = "DeductNXC")
    public void setDeductNXC(String DeductNXC) {
        this.DeductNXC = DeductNXC;
    }

    @JSONField(name = "DealOption")
    public String getDealOption() {
        return DealOption;
    }

    @JSONField(name = "DealOption")
    public void setDealOption(String DealOption) {
        this.DealOption = DealOption;
    }

    /**
     * Default naming from isCancelAwards would give the key "cancelAwards"; the annotation keeps
     * the leading capital.
     */
    @JSONField(name = "CancelAwards")
    public boolean isCancelAwards() {
        return CancelAwards;
    }

    @JSONField(name = "CancelAwards")
    public void setCancelAwards(boolean CancelAwards) {
        this.CancelAwards = CancelAwards;
    }

    /**
     * Bean rules would turn isNotice into the key "notice"; the annotation on both methods keeps
     * "IsNotice" for writing and reading. The same holds for the other "Is" flags below.
     */
    @JSONField(name = "IsNotice")
    public boolean isNotice() {
        return IsNotice;
    }

    @JSONField(name = "IsNotice")
    public void setNotice(boolean Notice) {
        // The parameter name differs from the field, so no "this." is needed here, unlike the
        // String setters that reuse the field name.
        IsNotice = Notice;
    }

    @JSONField(name = "DeductJXXC")
    public String getDeductJXXC() {
        return DeductJXXC;
    }

    @JSONField(name = "DeductJXXC")
    public void setDeductJXXC(String DeductJXXC) {
        this.DeductJXXC = DeductJXXC;
    }

    @JSONField(name = "IsTerminateContract")
    public boolean isTerminateContract() {
        return IsTerminateContract;
    }

    @JSONField(name = "IsTerminateContract")
    public void setTerminateContract(boolean TerminateContract) {
        IsTerminateContract = TerminateContract;
    }

    @JSONField(name = "IsDismiss")
    public boolean isDismiss() {
        return IsDismiss;
    }

    @JSONField(name = "IsDismiss")
    public void setDismiss(boolean Dismiss) {
        IsDismiss = Dismiss;
    }

    @JSONField(name = "SignerID")
    public String getSignerID() {
        return SignerID;
    }

    @JSONField(name = "SignerID")
    public void setSignerID(String SignerID) {
        this.SignerID = SignerID;
    }

    @JSONField(name = "SelfExamNum")
    public String getSelfExamNum() {
        return SelfExamNum;
    }

    @JSONField(name = "SelfExamNum")
    public void setSelfExamNum(String SelfExamNum) {
        this.SelfExamNum = SelfExamNum;
    }

    @JSONField(name = "AwardsUnit")
    public String getAwardsUnit() {
        return AwardsUnit;
    }

    @JSONField(name = "AwardsUnit")
    public void setAwardsUnit(String AwardsUnit) {
        this.AwardsUnit = AwardsUnit;
    }

    @JSONField(name = "DealGrade")
    public String getDealGrade() {
        return DealGrade;
    }

    @JSONField(name = "DealGrade")
    public void setDealGrade(String DealGrade) {
        this.DealGrade = DealGrade;
    }

    @JSONField(name = "IsAskQuit")
    public boolean isAskQuit() {
        return IsAskQuit;
    }

    @JSONField(name = "IsAskQuit")
    public void setAskQuit(boolean AskQuit) {
        IsAskQuit = AskQuit;
    }

    @JSONField(name = "ProblemType")
    public String getProblemType() {
        return ProblemType;
    }

    @JSONField(name = "ProblemType")
    public void setProblemType(String ProblemType) {
        this.ProblemType = ProblemType;
    }

    @JSONField(name = "IsAdviceQuit")
    public boolean isAdviceQuit() {
        return IsAdviceQuit;
    }

    @JSONField(name = "IsAdviceQuit")
    public void setAdviceQuit(boolean AdviceQuit) {
        IsAdviceQuit = AdviceQuit;
    }

    @JSONField(name = "Repeat")
    public String getRepeat() {
        return Repeat;
    }

    @JSONField(name = "Repeat")
    public void setRepeat(String Repeat) {
        this.Repeat = Repeat;
    }

    @JSONField(name = "CancelAdjustment")
    public boolean isCancelAdjustment() {
        return CancelAdjustment;
    }

    @JSONField(name = "CancelAdjustment")
    public void setCancelAdjustment(boolean CancelAdjustment) {
        this.CancelAdjustment = CancelAdjustment;
    }

    @JSONField(name = "TrainingNum")
    public String getTrainingNum() {
        return TrainingNum;
    }

    @JSONField(name = "TrainingNum")
    public void setTrainingNum(String TrainingNum) {
        this.TrainingNum = TrainingNum;
    }

    @JSONField(name = "DeductYXC")
    public String getDeductYXC() {
        return DeductYXC;
    }

    @JSONField(name = "DeductYXC")
    public void setDeductYXC(String DeductYXC) {
        this.DeductYXC = DeductYXC;
    }

    @JSONField(name = "ContractTypeID")
    public String getContractTypeID() {
        return ContractTypeID;
    }

    @JSONField(name = "ContractTypeID")
    public void setContractTypeID(String ContractTypeID) {
        this.ContractTypeID = ContractTypeID;
    }

    /**
     * SupplierID, like ContractTypeID and OwnerUnitID, is an identifier held as text; nothing here
     * looks it up or checks it.
     */
    @JSONField(name = "SupplierID")
    public String getSupplierID() {
        return SupplierID;
    }

    @JSONField(name = "SupplierID")
    public void setSupplierID(String SupplierID) {
        // Each setter overwrites its field without a check, so null or an empty string replaces
        // any earlier value.
        this.SupplierID = SupplierID;
    }
}
