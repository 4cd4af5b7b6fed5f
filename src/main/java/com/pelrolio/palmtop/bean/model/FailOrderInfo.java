/*
 * Carries the body sent to save a fault-handling record, including punishment, demotion, deduction
 * and contract-termination options. Every getter and setter carries a fastjson @JSONField naming
 * the exact capitalized key, so the JSON keys match the field names and do not depend on the
 * accessor names. Flags are primitive booleans and everything else is a String. An unset flag is
 * therefore false, while an unset text field is null.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 故障处理保存接口实体
 */

public class FailOrderInfo {
    private String CheckUserID;//巡检人ID,
    private String ToCheckUserID;//受检人ID,
    private String ProblemDesc;//问题描述,
    private String AwardsUnit;// 奖励单位
    private String DealGrade;//处罚建议
    private String Demotion;//降级使用
    private String CategoryID;//业态ID,
    /**
     * As a primitive boolean this flag cannot be null. A body that omits it reads as false, and
     * serializing always writes true or false for it.
     */
    private boolean CancelAdjustment;//取消调差,
    private boolean IsAskQuit;//是否要约解除
    private boolean IsAdviceQuit;//是否建议解除
    private boolean IsDismiss;//是否辞退
    private boolean IsTerminateContract;//是否终止合同
    private String CheckDate;//检查日期,
    private String ContractTypeID;//合同类型ID,
    private String DealOption;  //处理意见
    /**
     * Deduction amounts are kept as text. The server, not this class, decides how they are parsed,
     * so a blank or non-numeric value passes through unchanged.
     */
    private String DeductJXXC;//扣减绩效工资
    private String DeductYXC;// 扣减月薪
    private String DeductNXC;// 扣减年薪
    private boolean IsNotice;//是否通报
    private String EndDate;//截止日期,
    /**
     * Links this record to a parent service order by id. It stays null when not set.
     */
    private String ParID;//父服务单ID
    private String ProblemType;//问题类型ID,
    /**
     * Held as unparsed text like the other dates, so its format is whatever the caller supplies.
     */
    private String RetentionEndDate;//质保期结束日期
    /**
     * Repeat is a String, not a boolean like the Is… flags, so it can carry a value other than yes
     * or no.
     */
    private String Repeat;//是否重复违章
    private String SelfExamNum;//自查编号,
    private String SignerID;//签字人ID,
    private String SupplierID;//供应方ID,
    private String TrainingNum;//培训编号,
    private String ToDealUserID;//受处罚人ID

    /**
     * The annotation pins the key to "ToCheckUserID". Without it fastjson would derive
     * "toCheckUserID" from the getter name.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "ToCheckUserID")
    public String getToCheckUserID() {
        return ToCheckUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ToCheckUserID")
    public void setToCheckUserID(String ToCheckUserID) {
        this.ToCheckUserID = ToCheckUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ProblemDesc")
    public String getProblemDesc() {
        return ProblemDesc;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ProblemDesc")
    public void setProblemDesc(String ProblemDesc) {
        this.ProblemDesc = ProblemDesc;
    }

    /**
     * From here on the accessors read and write through "this.", and their parameters use
     * lowercase names. The keys still come from the annotations.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "CheckUserID")
    public String getCheckUserID() {
        return this.CheckUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CheckUserID")
    public void setCheckUserID(String checkUserID) {
        this.CheckUserID = checkUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "EndDate")
    public String getEndDate() {
        return this.EndDate;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ParID")
    public String getParID() {
        return this.ParID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ParID")
    public void setParID(String parID) {
        this.ParID = parID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CategoryID")
    public String getCategoryID() {
        return this.CategoryID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        this.CategoryID = categoryID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ContractTypeID")
    public String getContractTypeID() {
        return this.ContractTypeID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ContractTypeID")
    public void setContractTypeID(String contractTypeID) {
        this.ContractTypeID = contractTypeID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ProblemType")
    public String getProblemType() {
        return this.ProblemType;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ProblemType")
    public void setProblemType(String problemType) {
        this.ProblemType = problemType;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "SupplierID")
    public String getSupplierID() {
        return this.SupplierID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "SupplierID")
    public void setSupplierID(String supplierID) {
        this.SupplierID = supplierID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Demotion")
    public String getDemotion() {
        return this.Demotion;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Demotion")
    public void setDemotion(String demotion) {
        this.Demotion = demotion;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "RetentionEndDate")
    public String getRetentionEndDate() {
        return this.RetentionEndDate;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "RetentionEndDate")
    public void setRetentionEndDate(String retentionEndDate) {
        this.RetentionEndDate = retentionEndDate;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ToDealUserID")
    public String getToDealUserID() {
        return this.ToDealUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "ToDealUserID")
    public void setToDealUserID(String toDealUserID) {
        this.ToDealUserID = toDealUserID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DeductNXC")
    public String getDeductNXC() {
        return this.DeductNXC;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DeductNXC")
    public void setDeductNXC(String deductNXC) {
        this.DeductNXC = deductNXC;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DealOption")
    public String getDealOption() {
        return this.DealOption;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DealOption")
    public void setDealOption(String dealOption) {
        this.DealOption = dealOption;
    }

    /**
     * For a boolean, fastjson would derive the key "notice" from isNotice. The annotation restores
     * "IsNotice". The same holds for IsTerminateContract, IsDismiss, IsAskQuit and IsAdviceQuit.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsNotice")
    public boolean isNotice() {
        return this.IsNotice;
    }

    /**
     * The setter is called setNotice, not setIsNotice. It is found for the key "IsNotice" only
     * through this annotation, so dropping the annotation from either accessor breaks that
     * mapping.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsNotice")
    public void setNotice(boolean notice) {
        this.IsNotice = notice;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DeductJXXC")
    public String getDeductJXXC() {
        return this.DeductJXXC;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DeductJXXC")
    public void setDeductJXXC(String deductJXXC) {
        this.DeductJXXC = deductJXXC;
    }

    /**
     * Its name must stay "IsTerminateContract" on both the getter and the setter so that reading
     * and writing use the same key.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsTerminateContract")
    public boolean isTerminateContract() {
        return this.IsTerminateContract;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "IsTerminateContract")
    public void setTerminateContract(boolean terminateContract) {
        this.IsTerminateContract = terminateContract;
    }

    /**
     * Maps the key "IsDismiss" onto the isDismiss/setDismiss pair. Without the annotation the key
     * would be "dismiss".
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsDismiss")
    public boolean isDismiss() {
        return this.IsDismiss;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "IsDismiss")
    public void setDismiss(boolean dismiss) {
        this.IsDismiss = dismiss;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "SignerID")
    public String getSignerID() {
        return this.SignerID;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "SignerID")
    public void setSignerID(String signerID) {
        this.SignerID = signerID;
    }

    /**
     * Stores the self-check number as text, so leading zeros or mixed characters are kept as
     * given.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "SelfExamNum")
    public String getSelfExamNum() {
        return this.SelfExamNum;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "SelfExamNum")
    public void setSelfExamNum(String selfExamNum) {
        this.SelfExamNum = selfExamNum;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "AwardsUnit")
    public String getAwardsUnit() {
        return this.AwardsUnit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "AwardsUnit")
    public void setAwardsUnit(String awardsUnit) {
        this.AwardsUnit = awardsUnit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DealGrade")
    public String getDealGrade() {
        return this.DealGrade;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DealGrade")
    public void setDealGrade(String dealGrade) {
        this.DealGrade = dealGrade;
    }

    /**
     * Maps "IsAskQuit" onto isAskQuit/setAskQuit. The field defaults to false when the key is
     * absent.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsAskQuit")
    public boolean isAskQuit() {
        return this.IsAskQuit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "IsAskQuit")
    public void setAskQuit(boolean askQuit) {
        this.IsAskQuit = askQuit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CheckDate")
    public String getCheckDate() {
        return this.CheckDate;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) {
        this.CheckDate = checkDate;
    }

    /**
     * Maps "IsAdviceQuit" onto isAdviceQuit/setAdviceQuit. This flag and IsAskQuit are separate,
     * and nothing here ties one to the other.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "IsAdviceQuit")
    public boolean isAdviceQuit() {
        return this.IsAdviceQuit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "IsAdviceQuit")
    public void setAdviceQuit(boolean adviceQuit) {
        this.IsAdviceQuit = adviceQuit;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Repeat")
    public String getRepeat() {
        return this.Repeat;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Repeat")
    public void setRepeat(String repeat) {
        this.Repeat = repeat;
    }

    /**
     * CancelAdjustment has no "Is" prefix, so fastjson's default key here would be
     * "cancelAdjustment"; the annotation keeps the capital C.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "CancelAdjustment")
    public boolean isCancelAdjustment() {
        return this.CancelAdjustment;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "CancelAdjustment")
    public void setCancelAdjustment(boolean cancelAdjustment) {
        this.CancelAdjustment = cancelAdjustment;
    }

    /**
     * Stores the training number as text, with the key pinned to "TrainingNum".
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "TrainingNum")
    public String getTrainingNum() {
        return this.TrainingNum;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "TrainingNum")
    public void setTrainingNum(String trainingNum) {
        this.TrainingNum = trainingNum;
    }

    /**
     * The monthly-pay deduction is text, like the performance-pay and annual-pay deductions.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "DeductYXC")
    public String getDeductYXC() {
        return this.DeductYXC;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "DeductYXC")
    public void setDeductYXC(String deductYXC) {
        this.DeductYXC = deductYXC;
    }
}
