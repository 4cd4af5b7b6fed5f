/*
 * Carries the detail record of one work order as plain text: each of the 35 fields is a String,
 * read and written only through its own getter and setter, and toString builds a one-line dump of
 * the values. No value is parsed, checked or defaulted, so dates, costs and counts stay in
 * whatever text form they were given, and a field never set reads back as null. Identifier fields
 * sit beside display fields (ExecutorID/ExecutorName, OwnerUnitID/OwnerUnitName,
 * PrincipalID/PrincipalName, FaultReasonID/FaultReasonText), and nothing here keeps each pair in
 * step, so whoever fills the object must set both sides.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 工单明细数据类
 */
public class DistributeorderDetailObject {
    /**
     * The date-like fields (ActualEndDate, CreatedTime, EndDate, OnDate) are raw strings, so
     * comparing or sorting them needs parsing first; plain string order matches time order only
     * when every value uses the same fixed-width, largest-unit-first format.
     */
    private String ActualEndDate;
    private String ActualExecutorID;
    private String Code;
    private String ConsumeMaterial;
    /**
     * CostMoney and CostTime are text, so any sum or comparison needs parsing first, and a null or
     * non-numeric value makes that parsing throw.
     */
    private String CostMoney;
    private String CostTime;
    private String CreatedTime;
    private String CreatedUser;
    private String CreatedUserName;
    private String EndDate;
    private String ExecutorID;
    private String ExecutorName;
    private String FaultID;
    private String FaultReasonID;
    private String FaultReasonText;
    private String FaultText;
    private String ID;
    /**
     * A count held as text, for example "3" rather than 3; when unset it reads as null, not zero,
     * so a caller that needs a number must handle both cases.
     */
    private String ImageCount;
    private String ObjectID;
    private String ObjectName;
    private String ObjectTypeID;
    private String OnDate;
    private String OwnerUnitID;
    private String OwnerUnitName;
    private String Position;
    private String PrincipalID;
    private String PrincipalName;
    private String QuestionDesc;
    /**
     * Status, StatusCode and StatusText are three independent strings, so setting one leaves the
     * other two untouched; a caller that updates the status must set each of them it later reads.
     */
    private String Status;
    private String StatusCode;
    private String StatusText;
    private String SubjectID;
    private String Subject;
    /**
     * The check outcome fields are free text like the rest; no allowed values are enforced here.
     */
    private String CheckDescription;
    private String CheckResult;

    public String getActualEndDate() {
        return ActualEndDate;
    }

    /**
     * Every setter stores its argument exactly as given, including null or empty text, with no
     * trimming and no checks; every getter returns the stored reference unchanged.
     */
    public void setActualEndDate(String actualEndDate) {
        ActualEndDate = actualEndDate;
    }

    public String getActualExecutorID() {
        return ActualExecutorID;
    }

    public void setActualExecutorID(String actualExecutorID) {
        ActualExecutorID = actualExecutorID;
    }

    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    public void setConsumeMaterial(String consumeMaterial) {
        ConsumeMaterial = consumeMaterial;
    }

    public String getCostMoney() {
        return CostMoney;
    }

    public void setCostMoney(String costMoney) {
        CostMoney = costMoney;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String costTime) {
        CostTime = costTime;
    }

    public String getExecutorID() {
        return ExecutorID;
    }

    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }

    public String getFaultID() {
        return FaultID;
    }

    public void setFaultID(String faultID) {
        FaultID = faultID;
    }

    public String getFaultReasonID() {
        return FaultReasonID;
    }

    public void setFaultReasonID(String faultReasonID) {
        FaultReasonID = faultReasonID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public String getOnDate() {
        return OnDate;
    }

    public void setOnDate(String onDate) {
        OnDate = onDate;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        PrincipalName = principalName;
    }

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        QuestionDesc = questionDesc;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is required; a bare ID = ID would
     * assign the parameter to itself and leave the field null. The other setters avoid this
     * because their parameter names differ from the field names in case.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFaultReasonText() {
        return FaultReasonText;
    }

    public void setFaultReasonText(String faultReasonText) {
        FaultReasonText = faultReasonText;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String objectTypeID) {
        ObjectTypeID = objectTypeID;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getPrincipalID() {
        return PrincipalID;
    }

    public void setPrincipalID(String principalID) {
        PrincipalID = principalID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getFaultText() {
        return FaultText;
    }

    public void setFaultText(String faultText) {
        FaultText = faultText;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String executorName) {
        ExecutorName = executorName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCheckDescription() {
        return CheckDescription;
    }

    public void setCheckDescription(String checkDescription) {
        CheckDescription = checkDescription;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so each unset field prints as the word null
        // inside its quotes. For example, with only Code set to "W1" the result begins
        // DistributeorderDetailObject{ActualEndDate='null', ActualExecutorID='null', Code='W1',
        // and so on. Values are inserted without escaping, so a value that contains a quote mark
        // makes the dump ambiguous to read back.
        return "DistributeorderDetailObject{" +
                "ActualEndDate='" + ActualEndDate + '\'' +
                ", ActualExecutorID='" + ActualExecutorID + '\'' +
                ", Code='" + Code + '\'' +
                ", ConsumeMaterial='" + ConsumeMaterial + '\'' +
                ", CostMoney='" + CostMoney + '\'' +
                ", CostTime='" + CostTime + '\'' +
                ", CreatedTime='" + CreatedTime + '\'' +
                ", CreatedUser='" + CreatedUser + '\'' +
                ", CreatedUserName='" + CreatedUserName + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", ExecutorID='" + ExecutorID + '\'' +
                ", ExecutorName='" + ExecutorName + '\'' +
                ", FaultID='" + FaultID + '\'' +
                ", FaultReasonID='" + FaultReasonID + '\'' +
                ", FaultReasonText='" + FaultReasonText + '\'' +
                ", FaultText='" + FaultText + '\'' +
                ", ID='" + ID + '\'' +
                ", ObjectID='" + ObjectID + '\'' +
                ", ObjectTypeID='" + ObjectTypeID + '\'' +
                ", ObjectName='" + ObjectName + '\'' +
                ", OnDate='" + OnDate + '\'' +
                ", OwnerUnitID='" + OwnerUnitID + '\'' +
                ", OwnerUnitName='" + OwnerUnitName + '\'' +
                ", Position='" + Position + '\'' +
                ", PrincipalID='" + PrincipalID + '\'' +
                ", PrincipalName='" + PrincipalName + '\'' +
                ", QuestionDesc='" + QuestionDesc + '\'' +
                ", Status='" + Status + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", StatusText='" + StatusText + '\'' +
                ", SubjectID='" + SubjectID + '\'' +
                ", Subject='" + Subject + '\'' +
                ", CheckDescription='" + CheckDescription + '\'' +
                ", CheckResult='" + CheckResult + '\'' +
                '}';
    }
}
