/*
 * Carries the fields of a fail order as a mutable fastjson bean that mixes strings and flags. Each
 * getter and setter is annotated with its field's exact name, so JSON keys keep forms like
 * "SeverityID" and "IsDismiss" when written and read. Every accessor only stores or returns its
 * field. Counts, amounts, dates and identifiers stay as unparsed strings, the booleans default to
 * false, and no field is derived from or checked against another.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateFailOrderInfo {
    /**
     * String fields start null and are omitted by fastjson's default writer until set, so a partly
     * filled bean yields a JSON object with only the keys that were set.
     */
    private String SeverityID,Penalty,ToCheckUserID,OwnerUnitID,ProblemDesc,CheckUserID,EndDate,CheckDate,CategoryID,Demotion,RetentionEndDate,ToDealUserID;
    private String DeductNXC,DealOption;
    /**
     * The booleans declared here and below are primitives, so each is false until set and always
     * written; for example, "IsDismiss":false appears even when the caller never touched it.
     */
    private boolean CancelAwards,IsNotice;
    private String DeductJXXC;
    private boolean IsTerminateContract,IsDismiss;
    private String SignerID,SelfExamNum,AwardsUnit,DealGrade;
    private boolean IsAskQuit;
    private String ProblemType;
    private boolean IsAdviceQuit;
    private String Repeat;
    private boolean CancelAdjustment;
    private String TrainingNum,DeductYXC,ContractTypeID,SupplierID;

    @JSONField(name = "SeverityID")
    public String getSeverityID() { return SeverityID; }
    @JSONField(name = "SeverityID")
    public void setSeverityID(String severityID) { SeverityID = severityID; }

    /**
     * Penalty is a string, so a value such as "200" is written quoted rather than as a JSON
     * number, and nothing range-checks it.
     */
    @JSONField(name = "Penalty")
    public String getPenalty() { return Penalty; }
    @JSONField(name = "Penalty")
    public void setPenalty(String penalty) { Penalty = penalty; }

    @JSONField(name = "ToCheckUserID")
    public String getToCheckUserID() { return ToCheckUserID; }
    @JSONField(name = "ToCheckUserID")
    public void setToCheckUserID(String toCheckUserID) { ToCheckUserID = toCheckUserID; }

    @JSONField(name = "OwnerUnitID")
    public String getOwnerUnitID() { return OwnerUnitID; }
    @JSONField(name = "OwnerUnitID")
    public void setOwnerUnitID(String ownerUnitID) { OwnerUnitID = ownerUnitID; }

    @JSONField(name = "ProblemDesc")
    public String getProblemDesc() { return ProblemDesc; }
    @JSONField(name = "ProblemDesc")
    public void setProblemDesc(String problemDesc) { ProblemDesc = problemDesc; }

    @JSONField(name = "CheckUserID")
    public String getCheckUserID() { return CheckUserID; }
    @JSONField(name = "CheckUserID")
    public void setCheckUserID(String checkUserID) { CheckUserID = checkUserID; }

    /**
     * EndDate, CheckDate and RetentionEndDate are plain strings, so no format is enforced and no
     * ordering between them is checked.
     */
    @JSONField(name = "EndDate")
    public String getEndDate() { return EndDate; }
    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) { EndDate = endDate; }

    @JSONField(name = "CheckDate")
    public String getCheckDate() { return CheckDate; }
    @JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) { CheckDate = checkDate; }

    @JSONField(name = "CategoryID")
    public String getCategoryID() { return CategoryID; }
    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) { CategoryID = categoryID; }

    @JSONField(name = "Demotion")
    public String getDemotion() { return Demotion; }
    @JSONField(name = "Demotion")
    public void setDemotion(String demotion) { Demotion = demotion; }

    @JSONField(name = "RetentionEndDate")
    public String getRetentionEndDate() { return RetentionEndDate; }
    @JSONField(name = "RetentionEndDate")
    public void setRetentionEndDate(String retentionEndDate) { RetentionEndDate = retentionEndDate; }

    /**
     * ToDealUserID and ToCheckUserID are separate from CheckUserID and SignerID, and setting one
     * leaves the others null.
     */
    @JSONField(name = "ToDealUserID")
    public String getToDealUserID() { return ToDealUserID; }
    @JSONField(name = "ToDealUserID")
    public void setToDealUserID(String toDealUserID) { ToDealUserID = toDealUserID; }

    /**
     * DeductNXC, DeductJXXC and DeductYXC are three independent string keys, and none is computed
     * from another.
     */
    @JSONField(name = "DeductNXC")
    public String getDeductNXC() { return DeductNXC; }
    @JSONField(name = "DeductNXC")
    public void setDeductNXC(String deductNXC) { DeductNXC = deductNXC; }

    @JSONField(name = "DealOption")
    public String getDealOption() { return DealOption; }
    @JSONField(name = "DealOption")
    public void setDealOption(String dealOption) { DealOption = dealOption; }

    /**
     * The accessors isCancelAwards/setCancelAwards would give fastjson the key "cancelAwards"; the
     * annotation restores the leading capital.
     */
    @JSONField(name = "CancelAwards")
    public boolean isCancelAwards() { return CancelAwards; }
    @JSONField(name = "CancelAwards")
    public void setCancelAwards(boolean cancelAwards) { CancelAwards = cancelAwards; }

    /**
     * isNotice/setNotice drop the "Is" prefix, so without the annotation fastjson would use the
     * key "notice". The same holds for the IsTerminateContract, IsDismiss, IsAskQuit and
     * IsAdviceQuit pairs below.
     */
    @JSONField(name = "IsNotice")
    public boolean isNotice() { return IsNotice; }
    @JSONField(name = "IsNotice")
    public void setNotice(boolean notice) { IsNotice = notice; }

    @JSONField(name = "DeductJXXC")
    public String getDeductJXXC() { return DeductJXXC; }
    @JSONField(name = "DeductJXXC")
    public void setDeductJXXC(String deductJXXC) { DeductJXXC = deductJXXC; }

    @JSONField(name = "IsTerminateContract")
    public boolean isTerminateContract() {return IsTerminateContract; }
    @JSONField(name = "IsTerminateContract")
    public void setTerminateContract(boolean terminateContract) { IsTerminateContract = terminateContract; }

    @JSONField(name = "IsDismiss")
    public boolean isDismiss() { return IsDismiss; }
    @JSONField(name = "IsDismiss")
    public void setDismiss(boolean dismiss) { IsDismiss = dismiss; }

    @JSONField(name = "SignerID")
    public String getSignerID() { return SignerID; }
    @JSONField(name = "SignerID")
    public void setSignerID(String signerID) { SignerID = signerID; }

    /**
     * SelfExamNum, like TrainingNum, holds a count as text, so "3" is written as
     * "SelfExamNum":"3".
     */
    @JSONField(name = "SelfExamNum")
    public String getSelfExamNum() { return SelfExamNum; }
    @JSONField(name = "SelfExamNum")
    public void setSelfExamNum(String selfExamNum) { SelfExamNum = selfExamNum; }

    @JSONField(name = "AwardsUnit")
    public String getAwardsUnit() { return AwardsUnit; }
    @JSONField(name = "AwardsUnit")
    public void setAwardsUnit(String awardsUnit) { AwardsUnit = awardsUnit; }

    /**
     * DealGrade and DealOption are free text, with no allowed-value check.
     */
    @JSONField(name = "DealGrade")
    public String getDealGrade() { return DealGrade; }
    @JSONField(name = "DealGrade")
    public void setDealGrade(String dealGrade) { DealGrade = dealGrade; }

    @JSONField(name = "IsAskQuit")
    public boolean isAskQuit() { return IsAskQuit; }
    @JSONField(name = "IsAskQuit")
    public void setAskQuit(boolean askQuit) { IsAskQuit = askQuit; }

    @JSONField(name = "ProblemType")
    public String getProblemType() { return ProblemType; }
    @JSONField(name = "ProblemType")
    public void setProblemType(String problemType) { ProblemType = problemType; }

    @JSONField(name = "IsAdviceQuit")
    public boolean isAdviceQuit() { return IsAdviceQuit; }
    @JSONField(name = "IsAdviceQuit")
    public void setAdviceQuit(boolean adviceQuit) { IsAdviceQuit = adviceQuit; }

    /**
     * Repeat is a string rather than a boolean, so it carries whatever text the caller sets, and
     * when unset it is absent rather than false.
     */
    @JSONField(name = "Repeat")
    public String getRepeat() { return Repeat; }
    @JSONField(name = "Repeat")
    public void setRepeat(String repeat) { Repeat = repeat; }

    /**
     * CancelAdjustment follows the CancelAwards pattern: the annotation keeps the key
     * "CancelAdjustment", and the default is false.
     */
    @JSONField(name = "CancelAdjustment")
    public boolean isCancelAdjustment() { return CancelAdjustment; }
    @JSONField(name = "CancelAdjustment")
    public void setCancelAdjustment(boolean cancelAdjustment) { CancelAdjustment = cancelAdjustment; }

    @JSONField(name = "TrainingNum")
    public String getTrainingNum() { return TrainingNum; }
    @JSONField(name = "TrainingNum")
    public void setTrainingNum(String trainingNum) { TrainingNum = trainingNum; }

    @JSONField(name = "DeductYXC")
    public String getDeductYXC() { return DeductYXC; }
    @JSONField(name = "DeductYXC")
    public void setDeductYXC(String deductYXC) { DeductYXC = deductYXC; }

    @JSONField(name = "ContractTypeID")
    public String getContractTypeID() { return ContractTypeID; }
    @JSONField(name = "ContractTypeID")
    public void setContractTypeID(String contractTypeID) { ContractTypeID = contractTypeID; }

    /**
     * SupplierID and ContractTypeID are stored as given, and nothing here checks that they match
     * each other or OwnerUnitID.
     */
    @JSONField(name = "SupplierID")
    public String getSupplierID() { return SupplierID; }
    @JSONField(name = "SupplierID")
    public void setSupplierID(String supplierID) { SupplierID = supplierID; }
}
