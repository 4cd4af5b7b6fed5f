/*
 * Carries the data used to handle a work order: the problem description and type, the handling
 * grade and option, penalty deductions, demotion and dismissal flags, dates, the next handler and
 * the attached files. Each annotated getter and setter carries a fastjson @JSONField with the
 * exact capitalized key, so the object is written and parsed with keys such as ProblemDesc and
 * IsDismiss. The class is also Serializable, and imgList, a public list of strings with no
 * annotation, sits beside the annotated properties.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单处理数据类
 */
public class FailDeal implements Serializable {

    /**
     * A fixed ID lets Java serialization read instances written earlier; changing it makes those
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1653163504987240885L;

    private String Demotion;
    private String ProblemDesc;
    private String RetentionEndDate;
    private boolean CancelAwards;
    /**
     * Deductions, counts and dates are strings and pass through as text, with no parsing or range
     * checks here.
     */
    private String DeductJXXC;
    /**
     * Primitive booleans default to false, so a JSON document that leaves out one of these keys
     * gives false rather than null.
     */
    private boolean IsTerminateContract;
    private boolean IsDismiss;
    private String SignerID;
    private String DealGrade;
    private String OrderType;
    private String CheckDate;
    private String Repeat;
    private String DeductYXC;
    private String TrainingNum;
    private String ToDealUserID;
    private String DealOption;
    private String DeductNXC;
    private boolean IsNotice;
    private String SelfExamNum;
    private String AwardsUnit;
    private String CategoryID;
    private boolean IsAskQuit;
    private String ProblemType;
    private boolean IsAdviceQuit;
    private boolean CancelAdjustment;
    /**
     * Stored and returned by reference, not copied. When the object goes through Java
     * serialization, every element of this list must itself be serializable, or writing fails with
     * NotSerializableException.
     */
    private List<AttachFile> AttachFiles;

    public ArrayList<String> imgList;

    /**
     * Without this name, fastjson would derive the key demotion from the getter, lowercasing the
     * first letter; the annotation keeps the capitalized key Demotion.
     */
    @JSONField(name = "Demotion")
    public String getDemotion() {
        return Demotion;
    }

    /**
     * The getter and setter of each pair must carry the same name, or writing and parsing would
     * use different keys for one property.
     */
    @JSONField(name = "Demotion")
    public void setDemotion(String demotion) {
        Demotion = demotion;
    }

    @JSONField(name = "ProblemDesc")
    public String getProblemDesc() {
        return ProblemDesc;
    }

    @JSONField(name = "ProblemDesc")
    public void setProblemDesc(String problemDesc) {
        ProblemDesc = problemDesc;
    }

    @JSONField(name = "RetentionEndDate")
    public String getRetentionEndDate() {
        return RetentionEndDate;
    }

    @JSONField(name = "RetentionEndDate")
    public void setRetentionEndDate(String retentionEndDate) {
        RetentionEndDate = retentionEndDate;
    }

    @JSONField(name = "CancelAwards")
    public boolean isCancelAwards() {
        return CancelAwards;
    }

    @JSONField(name = "CancelAwards")
    public void setCancelAwards(boolean cancelAwards) {
        CancelAwards = cancelAwards;
    }

    @JSONField(name = "DeductJXXC")
    public String getDeductJXXC() {
        return DeductJXXC;
    }

    @JSONField(name = "DeductJXXC")
    public void setDeductJXXC(String deductJXXC) {
        DeductJXXC = deductJXXC;
    }

    /**
     * The accessor names drop the Is prefix (isTerminateContract, setTerminateContract), so the
     * derived key would be terminateContract; the annotation restores IsTerminateContract for both
     * reading and writing. IsDismiss, IsNotice, IsAskQuit and IsAdviceQuit rely on the same
     * mapping.
     */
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

    @JSONField(name = "DealGrade")
    public String getDealGrade() {
        return DealGrade;
    }

    @JSONField(name = "DealGrade")
    public void setDealGrade(String dealGrade) {
        DealGrade = dealGrade;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    @JSONField(name = "Repeat")
    public String getRepeat() {
        return Repeat;
    }

    @JSONField(name = "Repeat")
    public void setRepeat(String repeat) {
        Repeat = repeat;
    }

    @JSONField(name = "DeductYXC")
    public String getDeductYXC() {
        return DeductYXC;
    }

    @JSONField(name = "DeductYXC")
    public void setDeductYXC(String deductYXC) {
        DeductYXC = deductYXC;
    }

    @JSONField(name = "TrainingNum")
    public String getTrainingNum() {
        return TrainingNum;
    }

    @JSONField(name = "TrainingNum")
    public void setTrainingNum(String trainingNum) {
        TrainingNum = trainingNum;
    }

    @JSONField(name = "ToDealUserID")
    public String getToDealUserID() {
        return ToDealUserID;
    }

    @JSONField(name = "ToDealUserID")
    public void setToDealUserID(String toDealUserID) {
        ToDealUserID = toDealUserID;
    }

    @JSONField(name = "DealOption")
    public String getDealOption() {
        return DealOption;
    }

    @JSONField(name = "DealOption")
    public void setDealOption(String dealOption) {
        DealOption = dealOption;
    }

    @JSONField(name = "DeductNXC")
    public String getDeductNXC() {
        return DeductNXC;
    }

    @JSONField(name = "DeductNXC")
    public void setDeductNXC(String deductNXC) {
        DeductNXC = deductNXC;
    }

    @JSONField(name = "IsNotice")
    public boolean isNotice() {
        return IsNotice;
    }

    @JSONField(name = "IsNotice")
    public void setNotice(boolean notice) {
        IsNotice = notice;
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

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @JSONField(name = "IsAskQuit")
    public boolean isAskQuit() {
        return IsAskQuit;
    }

    @JSONField(name = "IsAskQuit")
    public void setAskQuit(boolean askQuit) {
        IsAskQuit = askQuit;
    }

    @JSONField(name = "ProblemType")
    public String getProblemType() {
        return ProblemType;
    }

    @JSONField(name = "ProblemType")
    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    @JSONField(name = "IsAdviceQuit")
    public boolean isAdviceQuit() {
        return IsAdviceQuit;
    }

    @JSONField(name = "IsAdviceQuit")
    public void setAdviceQuit(boolean adviceQuit) {
        IsAdviceQuit = adviceQuit;
    }

    @JSONField(name = "CancelAdjustment")
    public boolean isCancelAdjustment() {
        return CancelAdjustment;
    }

    /**
     * The blank line does not detach the annotation; it still applies to the setter below.
     */
    @JSONField(name = "CancelAdjustment")

    public void setCancelAdjustment(boolean cancelAdjustment) {
        CancelAdjustment = cancelAdjustment;
    }

    @JSONField(name = "AttachFiles")
    public List<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(List<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    /**
     * Returns the same list object, not a copy, and it may be null until it is set or assigned.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

}
