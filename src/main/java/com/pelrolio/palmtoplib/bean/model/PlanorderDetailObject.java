/*
 * Holds the full detail of one plan order as a flat set of mostly String values plus two nested
 * lists, one of work steps and one of work objects. Instances are filled through the setters and
 * read back through the getters. No method validates, converts or copies anything, so each value
 * is exactly what was last set, or null if never set. The class is Serializable with a fixed
 * version id, and toString dumps most of the fields for logging.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.List;

public class PlanorderDetailObject implements Serializable{
    /**
     * Fixed stream version id: keeping it unchanged lets instances written before a field was
     * added or removed still be read back, while changing it makes those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1653163504555240945L;

    /**
     * Image count is kept as text and nothing here parses it, so callers must convert it
     * themselves and handle null or non-numeric values.
     */
    private String ImageCount;
    /**
     * Dates and times in this class are plain strings with no format enforced here, so comparing
     * them as strings orders them correctly only if every value shares one zero-padded layout.
     */
    private String ExcuteDate;
    /**
     * Typed as Object, so it holds whatever the caller or a deserializer put there. Readers must
     * check its runtime type before casting, and for Java serialization the stored value must
     * itself be Serializable or writing this object throws NotSerializableException.
     */
    private Object DistributeOrders;
    /**
     * Same Object typing and serialization rule as DistributeOrders; PreCheck keeps its
     * AttachFiles as a String instead.
     */
    private Object AttachFiles;
    private String FaultID;
    private String FaultReasonID;
    private String Step;
    private String Solution;
    private String RiskGrade;
    private String PlanID;
    private String GuideID;
    private String PlanName;
    private String WorkGuidName;
    private String PlanTime;
    private String CategoryName;
    private String CategoryID;
    private String TypeName;
    private String Content;
    private String ObjectTypeID;
    private String PrincipalID;
    private String PrincipalName;
    private String EndDate;
    private String ExecutorID;
    private String ExecutorName;
    private String Memo;
    private String Description;
    private String CostTime;
    private String Status;
    private String StatusCode;
    private String QuestionDesc;
    private String ConsumeMaterial;
    private String ActualEndDate;
    private String FailGrade;
    private String CreatedTime;
    private String ID;
    private String SupplierID;
    private String SupplierName;
    private String Code;
    private String Name;
    private String OwnerUnitID;
    private String OwnerUnitName;
    private String Timely;
    private String StatusText;
    /**
     * Nested step records, null until set; the list is stored and returned by reference, so
     * changes made through it alter this object's state.
     */
    private List<PlanorderDetailWorkStepObject> workSteps;
    /**
     * Work objects linked to the order; unlike workSteps the field name starts with a capital. It
     * is held by reference and is null until set, like workSteps.
     */
    private List<PlanorderDetailWorkObjObject> Objects;

    public String getTimely() {
        return Timely;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment reaches the
     * field without needing this.
     */
    public void setTimely(String timely) {
        Timely = timely;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getExcuteDate() {
        return ExcuteDate;
    }

    public void setExcuteDate(String ExcuteDate) {
        this.ExcuteDate = ExcuteDate;
    }

    /**
     * Returns the stored reference unchanged, with no cast or copy made here.
     */
    public Object getDistributeOrders() {
        return DistributeOrders;
    }

    public void setDistributeOrders(Object DistributeOrders) {
        this.DistributeOrders = DistributeOrders;
    }

    public Object getAttachFiles() {
        return AttachFiles;
    }

    public void setAttachFiles(Object AttachFiles) {
        this.AttachFiles = AttachFiles;
    }

    public String getFaultID() {
        return FaultID;
    }

    public void setFaultID(String FaultID) {
        this.FaultID = FaultID;
    }

    public String getFaultReasonID() {
        return FaultReasonID;
    }

    public void setFaultReasonID(String FaultReasonID) {
        this.FaultReasonID = FaultReasonID;
    }

    public String getStep() {
        return Step;
    }

    public void setStep(String Step) {
        this.Step = Step;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String Solution) {
        this.Solution = Solution;
    }

    public String getRiskGrade() {
        return RiskGrade;
    }

    public void setRiskGrade(String RiskGrade) {
        this.RiskGrade = RiskGrade;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getGuideID() {
        return GuideID;
    }

    public void setGuideID(String GuideID) {
        this.GuideID = GuideID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getWorkGuidName() {
        return WorkGuidName;
    }

    public void setWorkGuidName(String WorkGuidName) {
        this.WorkGuidName = WorkGuidName;
    }

    public String getPlanTime() {
        return PlanTime;
    }

    public void setPlanTime(String PlanTime) {
        this.PlanTime = PlanTime;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String ObjectTypeID) {
        this.ObjectTypeID = ObjectTypeID;
    }

    /**
     * ID and name pairs such as PrincipalID/PrincipalName, ExecutorID/ExecutorName,
     * SupplierID/SupplierName and OwnerUnitID/OwnerUnitName are set independently; nothing keeps a
     * name in step with its ID.
     */
    public String getPrincipalID() {
        return PrincipalID;
    }

    public void setPrincipalID(String PrincipalID) {
        this.PrincipalID = PrincipalID;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String PrincipalName) {
        this.PrincipalName = PrincipalName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getExecutorID() {
        return ExecutorID;
    }

    public void setExecutorID(String ExecutorID) {
        this.ExecutorID = ExecutorID;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String ExecutorName) {
        this.ExecutorName = ExecutorName;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * Returned as text, so any arithmetic on the cost time needs parsing by the caller.
     */
    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String CostTime) {
        this.CostTime = CostTime;
    }

    /**
     * Status, StatusCode and StatusText are three separate fields, and setting one does not update
     * the others.
     */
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

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String QuestionDesc) {
        this.QuestionDesc = QuestionDesc;
    }

    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    public void setConsumeMaterial(String ConsumeMaterial) {
        this.ConsumeMaterial = ConsumeMaterial;
    }

    public String getActualEndDate() {
        return ActualEndDate;
    }

    public void setActualEndDate(String ActualEndDate) {
        this.ActualEndDate = ActualEndDate;
    }

    /**
     * Fail grade and RiskGrade are free text here; no range or allowed set of values is checked.
     */
    public String getFailGrade() {
        return FailGrade;
    }

    public void setFailGrade(String FailGrade) {
        this.FailGrade = FailGrade;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSupplierID() {
        return SupplierID;
    }

    public void setSupplierID(String SupplierID) {
        this.SupplierID = SupplierID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }

    /**
     * Returns the live list rather than a copy, so callers should null-check it before iterating.
     */
    public List<PlanorderDetailWorkStepObject> getWorkSteps() {
        return workSteps;
    }

    /**
     * Keeps the caller's own list, so later edits the caller makes to it show through this object.
     */
    public void setWorkSteps(List<PlanorderDetailWorkStepObject> workSteps) {
        this.workSteps = workSteps;
    }

    public List<PlanorderDetailWorkObjObject> getObjects() {
        return Objects;
    }

    /**
     * Stores the given list by reference, exactly as setWorkSteps does.
     */
    public void setObjects(List<PlanorderDetailWorkObjObject> Objects) {
        this.Objects = Objects;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String ImageCount) {
        this.ImageCount = ImageCount;
    }

    /**
     * Builds a one-line dump in declaration order, from ExcuteDate to Objects. ImageCount, Timely
     * and StatusText are left out, so their values never appear in logged output. String fields
     * are wrapped in single quotes while the Object and list fields are not, a null field prints
     * as the text null, and the two lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "PlanorderDetailObject{" +
                "ExcuteDate='" + ExcuteDate + '\'' +
                ", DistributeOrders=" + DistributeOrders +
                ", AttachFiles=" + AttachFiles +
                ", FaultID='" + FaultID + '\'' +
                ", FaultReasonID='" + FaultReasonID + '\'' +
                ", Step='" + Step + '\'' +
                ", Solution='" + Solution + '\'' +
                ", RiskGrade='" + RiskGrade + '\'' +
                ", PlanID='" + PlanID + '\'' +
                ", GuideID='" + GuideID + '\'' +
                ", PlanName='" + PlanName + '\'' +
                ", WorkGuidName='" + WorkGuidName + '\'' +
                ", PlanTime='" + PlanTime + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", CategoryID='" + CategoryID + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", Content='" + Content + '\'' +
                ", ObjectTypeID='" + ObjectTypeID + '\'' +
                ", PrincipalID='" + PrincipalID + '\'' +
                ", PrincipalName='" + PrincipalName + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", ExecutorID='" + ExecutorID + '\'' +
                ", ExecutorName='" + ExecutorName + '\'' +
                ", Memo='" + Memo + '\'' +
                ", Description='" + Description + '\'' +
                ", CostTime='" + CostTime + '\'' +
                ", Status='" + Status + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", QuestionDesc='" + QuestionDesc + '\'' +
                ", ConsumeMaterial='" + ConsumeMaterial + '\'' +
                ", ActualEndDate='" + ActualEndDate + '\'' +
                ", FailGrade='" + FailGrade + '\'' +
                ", CreatedTime='" + CreatedTime + '\'' +
                ", ID='" + ID + '\'' +
                ", SupplierID='" + SupplierID + '\'' +
                ", SupplierName='" + SupplierName + '\'' +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", OwnerUnitID='" + OwnerUnitID + '\'' +
                ", OwnerUnitName='" + OwnerUnitName + '\'' +
                ", workSteps=" + workSteps +
                ", Objects=" + Objects +
                '}';
    }
}
