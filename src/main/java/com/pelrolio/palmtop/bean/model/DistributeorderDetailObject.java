/*
 * Holds the details of one distribute order as plain text values: one private String field per
 * attribute, a getter and setter for each, and a toString that prints them. The class declares no
 * constructor, so the implicit no-argument one leaves every field null until a setter runs. No
 * method validates, parses or links values to one another. Callers fill the object through the
 * setters and read it back through the getters in any order, and the class keeps no other state.
 */
package com.pelrolio.palmtop.bean.model;

public class DistributeorderDetailObject {
    /**
     * Field names start with a capital letter, but the accessors use bean style
     * (getActualEndDate). Bean introspection therefore sees lower-case property names such as
     * actualEndDate, while toString prints the capitalised field names.
     */
    private String ActualEndDate;
    private String ActualExecutorID;
    private String CheckDescription;
    private String CheckResult;
    private String Code;
    private String ConsumeMaterial;
    /**
     * CostMoney and CostTime, like ImageCount below, hold numbers as text. Arithmetic needs
     * parsing by the caller, and an unparsable or null value only surfaces there.
     */
    private String CostMoney;
    private String CostTime;
    private String CreatedTime;
    private String CreatedUser;
    private String CreatedUserName;
    /**
     * EndDate, like ActualEndDate, OnDate and CreatedTime, is stored as a raw string. Nothing here
     * checks or converts its format, so comparing or sorting dates needs parsing first.
     */
    private String EndDate;
    private String ExecutorID;
    private String ExecutorName;
    private String FaultID;
    private String FaultReasonID;
    private String FaultReasonText;
    private String FaultText;
    private String ID;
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
     * Status, StatusCode and StatusText are three independent fields. Setting one leaves the
     * others untouched, so a caller that changes the status must set each one it relies on.
     */
    private String Status;
    private String StatusCode;
    private String StatusText;
    private String SubjectID;
    private String Subject;

    public String getActualEndDate() {
        return ActualEndDate;
    }

    /**
     * Setters in this style assign without this. That works because the parameter starts with a
     * lower-case letter and so does not hide the capitalised field.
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

    /**
     * Here the parameter has the same name as the field, so this. is what makes the value reach
     * the field. Written as StatusCode = StatusCode, it would only reassign the parameter and
     * leave the field unchanged.
     */
    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String PrincipalName) {
        this.PrincipalName = PrincipalName;
    }

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String QuestionDesc) {
        this.QuestionDesc = QuestionDesc;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String CreatedUser) {
        this.CreatedUser = CreatedUser;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String SubjectID) {
        this.SubjectID = SubjectID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFaultReasonText() {
        return FaultReasonText;
    }

    public void setFaultReasonText(String FaultReasonText) {
        this.FaultReasonText = FaultReasonText;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String ObjectTypeID) {
        this.ObjectTypeID = ObjectTypeID;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getPrincipalID() {
        return PrincipalID;
    }

    public void setPrincipalID(String PrincipalID) {
        this.PrincipalID = PrincipalID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getFaultText() {
        return FaultText;
    }

    public void setFaultText(String FaultText) {
        this.FaultText = FaultText;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String ExecutorName) {
        this.ExecutorName = ExecutorName;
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

    /**
     * ImageCount is not printed by toString, so its value does not appear in logged output of this
     * object.
     */
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in a fixed order that differs from the declaration
        // order. An unset field prints as 'null' in quotes. For example, an object with only Code
        // set to A1 gives DistributeorderDetailObject{ActualEndDate='null',
        // ActualExecutorID='null', Code='A1', ...}. A new field shows up here only if a line is
        // added for it.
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
