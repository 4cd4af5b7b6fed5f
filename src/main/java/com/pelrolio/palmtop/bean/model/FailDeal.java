/*
 * Models the handling decision for a failed check as fields that fastjson reads from and writes to
 * JSON. It covers problem details, penalty and deduction values, notice and quit flags, signer and
 * handler ids, attached files, and an image list. Each annotated getter and setter pair names the
 * same capitalised JSON key as its field, so writing and parsing agree, while imgList goes without
 * annotation. The class is also Serializable with a fixed serialVersionUID and holds no logic
 * beyond storing values.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FailDeal implements Serializable
{
    private static final long serialVersionUID = -1653163504987240885L;
    /**
     * The list reference is stored and returned as is, so changes a caller makes through either
     * reference show up in this object.
     */
    private List<AttachFile> AttachFiles;
    /**
     * The boolean flags are primitives, so they default to false. A JSON document without one of
     * these keys leaves that flag false rather than null.
     */
    private boolean CancelAdjustment;
    private String ProblemType;
    private boolean IsAdviceQuit;
    private String CategoryID;
    private boolean IsAskQuit;
    private String AwardsUnit;
    /**
     * Counts and deductions such as SelfExamNum, TrainingNum and the Deduct fields are held as
     * text, so any arithmetic needs parsing by the caller.
     */
    private String SelfExamNum;
    private boolean IsNotice;
    private String DeductNXC;
    private String DealOption;
    private String ToDealUserID;
    private String TrainingNum;
    private String DeductYXC;
    private String Repeat;
    private String CheckDate;
    private String OrderType;
    private String DealGrade;
    private String SignerID;
    private boolean IsDismiss;
    private boolean IsTerminateContract;
    private String DeductJXXC;
    private boolean CancelAwards;
    private String RetentionEndDate;
    private String ProblemDesc;
    private String Demotion;
    public ArrayList<String> imgList;
    
    
    /**
     * Without the annotation, fastjson would derive the key demotion from the getter name; naming
     * it pins the key to Demotion. The getter and setter carry the same name so that serialising
     * and parsing use one key.
     */
    @JSONField(name = "Demotion")
    public String getDemotion() {
		return Demotion;
	}
    @JSONField(name = "Demotion")
	public void setDemotion(String demotion) {
		this.Demotion = demotion;
	}
    @JSONField(name = "ProblemDesc")
	public String getProblemDesc() {
		return ProblemDesc;
	}
    @JSONField(name = "ProblemDesc")
	public void setProblemDesc(String problemDesc) {
		this.ProblemDesc = problemDesc;
	}
    @JSONField(name = "RetentionEndDate")
	public String getRetentionEndDate() {
		return RetentionEndDate;
	}
    @JSONField(name = "RetentionEndDate")
	public void setRetentionEndDate(String retentionEndDate) {
		this.RetentionEndDate = retentionEndDate;
	}
    @JSONField(name = "CancelAwards")
	public boolean isCancelAwards() {
		return CancelAwards;
	}
    @JSONField(name = "CancelAwards")
	public void setCancelAwards(boolean cancelAwards) {
		this.CancelAwards = cancelAwards;
	}
    @JSONField(name = "DeductJXXC")
	public String getDeductJXXC() {
		return DeductJXXC;
	}
    @JSONField(name = "DeductJXXC")
	public void setDeductJXXC(String deductJXXC) {
		this.DeductJXXC = deductJXXC;
	}
    /**
     * For Is-prefixed fields, the accessors drop the prefix (isTerminateContract,
     * setTerminateContract), which by bean rules names a property terminateContract. The
     * annotation restores the JSON key IsTerminateContract, and the same holds for IsDismiss,
     * IsNotice, IsAskQuit and IsAdviceQuit.
     */
    @JSONField(name = "IsTerminateContract")
	public boolean isTerminateContract() {
		return IsTerminateContract;
	}
    @JSONField(name = "IsTerminateContract")
	public void setTerminateContract(boolean isTerminateContract) {
		this.IsTerminateContract = isTerminateContract;
	}
    @JSONField(name = "IsDismiss")
	public boolean isDismiss() {
		return IsDismiss;
	}
    @JSONField(name = "IsDismiss")
	public void setDismiss(boolean isDismiss) {
		this.IsDismiss = isDismiss;
	}
    @JSONField(name = "SignerID")
	public String getSignerID() {
		return SignerID;
	}
    @JSONField(name = "SignerID")
	public void setSignerID(String signerID) {
		this.SignerID = signerID;
	}
    @JSONField(name = "DealGrade")
	public String getDealGrade() {
		return DealGrade;
	}
    @JSONField(name = "DealGrade")
	public void setDealGrade(String dealGrade) {
		this.DealGrade = dealGrade;
	}
    @JSONField(name = "OrderType")
	public String getOrderType() {
		return OrderType;
	}
    @JSONField(name = "OrderType")
	public void setOrderType(String orderType) {
		this.OrderType = orderType;
	}
    @JSONField(name = "CheckDate")
	public String getCheckDate() {
		return CheckDate;
	}
    @JSONField(name = "CheckDate")
	public void setCheckDate(String checkDate) {
		this.CheckDate = checkDate;
	}
    @JSONField(name = "Repeat")
	public String getRepeat() {
		return Repeat;
	}
    @JSONField(name = "Repeat")
	public void setRepeat(String repeat) {
		this.Repeat = repeat;
	}
    @JSONField(name = "DeductYXC")
	public String getDeductYXC() {
		return DeductYXC;
	}
    @JSONField(name = "DeductYXC")
	public void setDeductYXC(String deductYXC) {
		this.DeductYXC = deductYXC;
	}
    @JSONField(name = "TrainingNum")
	public String getTrainingNum() {
		return TrainingNum;
	}
    @JSONField(name = "TrainingNum")
	public void setTrainingNum(String trainingNum) {
		this.TrainingNum = trainingNum;
	}
    @JSONField(name = "ToDealUserID")
	public String getToDealUserID() {
		return ToDealUserID;
	}
    @JSONField(name = "ToDealUserID")
	public void setToDealUserID(String toDealUserID) {
		this.ToDealUserID = toDealUserID;
	}
    @JSONField(name = "DealOption")
	public String getDealOption() {
		return DealOption;
	}
    @JSONField(name = "DealOption")
	public void setDealOption(String dealOption) {
		this.DealOption = dealOption;
	}
    @JSONField(name = "DeductNXC")
	public String getDeductNXC() {
		return DeductNXC;
	}
    @JSONField(name = "DeductNXC")
	public void setDeductNXC(String deductNXC) {
		this.DeductNXC = deductNXC;
	}
    @JSONField(name = "IsNotice")
	public boolean isNotice() {
		return IsNotice;
	}
    @JSONField(name = "IsNotice")
	public void setNotice(boolean isNotice) {
		this.IsNotice = isNotice;
	}
    @JSONField(name = "SelfExamNum")
	public String getSelfExamNum() {
		return SelfExamNum;
	}
    @JSONField(name = "SelfExamNum")
	public void setSelfExamNum(String selfExamNum) {
		this.SelfExamNum = selfExamNum;
	}
    @JSONField(name = "AwardsUnit")
	public String getAwardsUnit() {
		return AwardsUnit;
	}
    @JSONField(name = "AwardsUnit")
	public void setAwardsUnit(String awardsUnit) {
		this.AwardsUnit = awardsUnit;
	}
    @JSONField(name = "CategoryID")
	public String getCategoryID() {
		return CategoryID;
	}
    @JSONField(name = "CategoryID")
	public void setCategoryID(String categoryID) {
		this.CategoryID = categoryID;
	}
    @JSONField(name = "IsAskQuit")
	public boolean isAskQuit() {
		return IsAskQuit;
	}
    @JSONField(name = "IsAskQuit")
	public void setAskQuit(boolean isAskQuit) {
		this.IsAskQuit = isAskQuit;
	}
    @JSONField(name = "ProblemType")
	public String getProblemType() {
		return ProblemType;
	}
    @JSONField(name = "ProblemType")
	public void setProblemType(String problemType) {
		this.ProblemType = problemType;
	}
    @JSONField(name = "IsAdviceQuit")
	public boolean isAdviceQuit() {
		return IsAdviceQuit;
	}
    @JSONField(name = "IsAdviceQuit")
	public void setAdviceQuit(boolean isAdviceQuit) {
		this.IsAdviceQuit = isAdviceQuit;
	}
    @JSONField(name = "CancelAdjustment")
	public boolean isCancelAdjustment() {
		return CancelAdjustment;
	}
    @JSONField(name = "CancelAdjustment")
	public void setCancelAdjustment(boolean cancelAdjustment) {
		this.CancelAdjustment = cancelAdjustment;
	}

    /**
     * Annotated like the scalar fields, so the attachment list is written and read under the key
     * AttachFiles rather than attachFiles.
     */
    @JSONField(name = "AttachFiles")
    public List<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(List<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

	public ArrayList<String> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}

}
