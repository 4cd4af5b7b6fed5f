/*
 * Carries the full detail of one plan work order and is Serializable, so it can be passed whole
 * between components. Almost every value is a String, including counts, dates and codes, so
 * callers parse them themselves. The device bindings and work steps are typed lists, while
 * distributed orders and attachments are held as plain Object, so their shape is whatever the
 * deserializer produced. toString prints most fields for logging, and the nested device entries
 * print through their own toString.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * 计划工单详细实体类
 */
public class PlanorderDetailObject implements Serializable {

    /**
     * A fixed serial version keeps instances serialized earlier readable after the field list
     * changes; changing the number stops them from loading.
     */
    private static final long serialVersionUID  =  -1653163504555240945L;

    private String TypeName;//检修部位/类型
    private String CategoryName;//检修大类
    private String FaultID;//故障现象 (id)
    private String FaultReasonID;//故障原因

    //绑定设备对象数组
    private List<PlanorderDetailWorkObjObject> Objects;
    //绑定作业步骤对象数组
    private List<PlanorderDetailWorkStepObject> workSteps;
    /**
     * Declared as Object, so no element type is enforced: callers must check and cast whatever the
     * parser put here, and Java serialization of this object fails if that value is not
     * Serializable.
     */
    private Object DistributeOrders;
    /**
     * Typed Object for the same reason as DistributeOrders, unlike the AttachFile list in
     * PlanOrderInfo, so reading it as attachments needs a runtime check and a cast.
     */
    private Object AttachFiles;



    private String PrincipalID;//负责人id
    private String PrincipalName;//负责人

    private String WorkGuidName;//作业指导书 名称
    private String GuideID;

    /**
     * Dates and times such as CreatedTime, PlanTime and EndDate are kept as unparsed Strings, so
     * their format is whatever the source supplied.
     */
    private String CreatedTime;
    /**
     * StatusText, Status and StatusCode are three independent fields. None of them is derived from
     * another, so each has to be set from the source data.
     */
    private String StatusText;

    private String RiskGrade;//风险等级
    private String Step;//故障描述
    private String Solution;//措施
    private String ConsumeMaterial;//消耗材料
    private String Timely;//及时率

    /**
     * ExecutorID and ExecutorName are separate copies. Changing one through its setter leaves the
     * other unchanged, so a reassignment needs both set.
     */
    private String ExecutorID;//工人id
    private String ExecutorName;//工人名
    private String CostTime;//工时
    private String StatusCode;
    private String SupplierID;//供应商id
    private String SupplierName;//供应商名

    private String PlanID;
    private String PlanTime;
    private String PlanName;

    private String ID;//工单id
    private String Code;//工单编号
    private String Name;//工单名
    private String Status;//状态中文
    private String OwnerUnitID;
    private String OwnerUnitName;

    private String Content;///检修内容

    private String ObjectTypeID;
    private String Memo;//备注
    private String Description;//工作记录
    /**
     * Stored separately from Description, and each is read and written on its own.
     */
    private String QuestionDesc;
    private String FailGrade;//故障等级

    private String CategoryID;
    private String ActualEndDate;
    private String ExcuteDate;
    private String EndDate;
    /**
     * This is a String, so the caller must parse the count, and parsing fails on null or
     * non-numeric text.
     */
    private String ImageCount;//图片数

    public String getTimely() {
        return Timely;
    }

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

    public void setExcuteDate(String excuteDate) {
        ExcuteDate = excuteDate;
    }

    /**
     * Returns the untyped value as stored. A caller that expects a list must check its runtime
     * type before casting, or a ClassCastException follows.
     */
    public Object getDistributeOrders() {
        return DistributeOrders;
    }

    public void setDistributeOrders(Object distributeOrders) {
        DistributeOrders = distributeOrders;
    }

    /**
     * Same as getDistributeOrders: an untyped value that must be checked before a cast.
     */
    public Object getAttachFiles() {
        return AttachFiles;
    }

    public void setAttachFiles(Object attachFiles) {
        AttachFiles = attachFiles;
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

    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public String getSolution() {
        return Solution;
    }

    public void setSolution(String solution) {
        Solution = solution;
    }

    public String getRiskGrade() {
        return RiskGrade;
    }

    public void setRiskGrade(String riskGrade) {
        RiskGrade = riskGrade;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        PlanID = planID;
    }

    public String getGuideID() {
        return GuideID;
    }

    public void setGuideID(String guideID) {
        GuideID = guideID;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getWorkGuidName() {
        return WorkGuidName;
    }

    public void setWorkGuidName(String workGuidName) {
        WorkGuidName = workGuidName;
    }

    public String getPlanTime() {
        return PlanTime;
    }

    public void setPlanTime(String planTime) {
        PlanTime = planTime;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getObjectTypeID() {
        return ObjectTypeID;
    }

    public void setObjectTypeID(String objectTypeID) {
        ObjectTypeID = objectTypeID;
    }

    public String getPrincipalID() {
        return PrincipalID;
    }

    public void setPrincipalID(String principalID) {
        PrincipalID = principalID;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        PrincipalName = principalName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getExecutorID() {
        return ExecutorID;
    }

    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String executorName) {
        ExecutorName = executorName;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String costTime) {
        CostTime = costTime;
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

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        QuestionDesc = questionDesc;
    }

    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    public void setConsumeMaterial(String consumeMaterial) {
        ConsumeMaterial = consumeMaterial;
    }

    public String getActualEndDate() {
        return ActualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        ActualEndDate = actualEndDate;
    }

    public String getFailGrade() {
        return FailGrade;
    }

    public void setFailGrade(String failGrade) {
        FailGrade = failGrade;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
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

    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing steps through the
     * result changes this object; the value is null unless it was set.
     */
    public List<PlanorderDetailWorkStepObject> getWorkSteps() {
        return workSteps;
    }

    public void setWorkSteps(List<PlanorderDetailWorkStepObject> workSteps) {
        this.workSteps = workSteps;
    }

    /**
     * Returns the bound device entries by reference, the same way getWorkSteps does.
     */
    public List<PlanorderDetailWorkObjObject> getObjects() {
        return Objects;
    }

    public void setObjects(List<PlanorderDetailWorkObjObject> objects) {
        Objects = objects;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    /**
     * Builds a debugging string from most fields; StatusText, Timely and ImageCount are not
     * included. A null String field prints as 'null' inside quotes, so a null ID and the text null
     * look the same, while an ID of A1 prints as , ID='A1'. The two lists print through their
     * elements' own toString.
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
