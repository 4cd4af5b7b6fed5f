/*
 * Holds the detail of one historical work order as a plain in-memory bean. Its fields cover
 * inspection, repair, maintenance and revisit details, and one list carries CheckResultsBean rows.
 * Every getter returns its field and every setter assigns without checks, so any field a source
 * leaves out stays null. Dates, durations, amounts, rates and counts are all kept as text, so
 * callers must parse them before doing arithmetic, comparison or ordering.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * Unlike ComprehensiveDetailObject, this class does not extend RealmObject, so nothing here stores
 * it in a database.
 */
public class ComprehensiveHistoryDetailObject {
    /**
     * Record identifier; no uniqueness or format is enforced here.
     */
    private String ID;
    private String Code;
    private String StatusName;
    /**
     * The execution date is text, kept beside ActualEndDate and the later time fields. The class
     * keeps no rule about their order.
     */
    private String ExcuteDate;
    private String ActualEndDate;
    private String CategoryName;
    private String TypeName;
    /**
     * Order type as free text; nothing here limits it to a fixed set of values.
     */
    private String OrderType;
    /**
     * The assigned executor. ActualExecutorName separately records who actually took the order,
     * and the two may differ.
     */
    private String ExecutorName;
    private String PlanName;
    private String OwnerUnitID;
    private String Address;
    /**
     * OwnerUnitName, OwnerUnit and OwnerUnitID are three separate fields, and setting one leaves
     * the others untouched.
     */
    private String OwnerUnitName;
    private String RecordStatus;//报修状态
    private String Contact;//联系人
    private String ContactPhone;//电话
    private String MaUnit;//维修单位
    private String OrderTime;//完成时间（报修）
    private String Accepter;//接单人
    private String ConstructorComfirmerTime;//施工时间（指派）
    private String ActualTime;//完成时间
    private String QuestionDesc;//问题描述
    private String AnalyzeReason;//原因分析
    private String DealStep;//处理步骤
    private String VerificationDesc;//验证情况说明
    private String Position;//位置
    /**
     * The duration is text with no unit fixed here, so parse it before adding or comparing.
     */
    private String CostTime;//维修用时
    /**
     * The amount is held as a string, so no rounding or arithmetic happens here. Parse it, for
     * example into BigDecimal, before summing.
     */
    private String CostMoney;//维修金额
    private String ActualExecutorName;//实际接单人
    /**
     * A single result text, distinct from the CheckResults list declared further down.
     */
    private String CheckResult;//检查结果

    private String MaintainLevel;//维护级别
    private String OwnerUnit;//业主单位
    private String CoUnitDescription;//共同单位负责人
    private String ConstructionNotice;//通知施工时间(指派)
    /**
     * The rate is kept as text. Nothing here says whether it holds a fraction or a percentage, so
     * check the source before converting.
     */
    private String Timely;//及时率
    private String ObjectName;//对象名称


    private String ConsumeMaterial;//消耗材料
    private String CheckDescription;//备注
    private String CheckDate;//巡检日期
    private String SupplierName;//供应商
    private String ProblemType;//问题类型
    private String SouceOrder;//来源工单
    private String CheckOption;//检查内容
    private String CustomerConfirmer;//客户确认人(回访结果)
    private String CustomerConfirmTime;//客户确认时间
    private String Comments;//评语(回访结果)
    /**
     * The day count is a string. Convert it to a number before adding it to a date.
     */
    private String AppointDays;//限定工期
    private String ConstructorComfirmer;//指派人(施工人)
    private String CheckerName;//报修人

    /**
     * FaultID/FaultText and FaultReasonID/FaultReasonText each pair an identifier with its display
     * text. Each setter updates only its own side of a pair.
     */
    private String FaultID;
    private String FaultText;
    private String FaultReasonID;
    private String FaultReasonText;
    /**
     * For the object type only the identifier is kept, with no matching text field.
     */
    private String ObjectTypeID;

    /**
     * Unlike its neighbours this field name begins in lower case, but the accessor names read
     * getWorkSteps/setWorkSteps either way.
     */
    private String workSteps;//工单图片标识


    //制定人/巡检人
    private String PrincipalName;

    /**
     * A maintenance result as free text, separate from CheckResult and CheckResults.
     */
    private String MaintenanceResults;//保养结果

    private String AppointDate;//保养日期

    private String CreatedTime;//创建日期

    /**
     * Returns the stored list itself, or null if it was never set. Changes made to the returned
     * list change this object.
     */
    public List<CheckResultsBean> getCheckResults() {
        return CheckResults;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setCheckResults(List<CheckResultsBean> checkResults) {
        CheckResults = checkResults;
    }

    /**
     * Declared after its accessors. Java lets methods use a field whose declaration appears later
     * in the class.
     */
    private List<CheckResultsBean> CheckResults;

    /**
     * The image count is a string, so parse it before comparing. As text, "10" sorts before "9".
     */
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    private String ImageCount;

    /**
     * The accessors below follow neither the field order nor each other's grouping; each still
     * maps to exactly one field.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getExcuteDate() {
        return ExcuteDate;
    }

    public void setExcuteDate(String excuteDate) {
        ExcuteDate = excuteDate;
    }

    public String getActualEndDate() {
        return ActualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        ActualEndDate = actualEndDate;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String executorName) {
        ExecutorName = executorName;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String ownerUnitID) {
        OwnerUnitID = ownerUnitID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    public String getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        RecordStatus = recordStatus;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getMaUnit() {
        return MaUnit;
    }

    public void setMaUnit(String maUnit) {
        MaUnit = maUnit;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getAccepter() {
        return Accepter;
    }

    public void setAccepter(String accepter) {
        Accepter = accepter;
    }

    public String getConstructorComfirmerTime() {
        return ConstructorComfirmerTime;
    }

    public void setConstructorComfirmerTime(String constructorComfirmerTime) {
        ConstructorComfirmerTime = constructorComfirmerTime;
    }

    public String getActualTime() {
        return ActualTime;
    }

    public void setActualTime(String actualTime) {
        ActualTime = actualTime;
    }

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        QuestionDesc = questionDesc;
    }

    public String getAnalyzeReason() {
        return AnalyzeReason;
    }

    public void setAnalyzeReason(String analyzeReason) {
        AnalyzeReason = analyzeReason;
    }

    public String getDealStep() {
        return DealStep;
    }

    public void setDealStep(String dealStep) {
        DealStep = dealStep;
    }

    public String getVerificationDesc() {
        return VerificationDesc;
    }

    public void setVerificationDesc(String verificationDesc) {
        VerificationDesc = verificationDesc;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String costTime) {
        CostTime = costTime;
    }

    public String getCostMoney() {
        return CostMoney;
    }

    public void setCostMoney(String costMoney) {
        CostMoney = costMoney;
    }

    public String getActualExecutorName() {
        return ActualExecutorName;
    }

    public void setActualExecutorName(String actualExecutorName) {
        ActualExecutorName = actualExecutorName;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getMaintainLevel() {
        return MaintainLevel;
    }

    public void setMaintainLevel(String maintainLevel) {
        MaintainLevel = maintainLevel;
    }

    public String getOwnerUnit() {
        return OwnerUnit;
    }

    public void setOwnerUnit(String ownerUnit) {
        OwnerUnit = ownerUnit;
    }

    public String getCoUnitDescription() {
        return CoUnitDescription;
    }

    public void setCoUnitDescription(String coUnitDescription) {
        CoUnitDescription = coUnitDescription;
    }

    /**
     * The maintenance date is text and is independent of AppointDays; neither is derived from the
     * other.
     */
    public String getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(String appointDate) {
        AppointDate = appointDate;
    }

    /**
     * One field serves both as the plan maker and as the inspector, depending on the record.
     */
    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        PrincipalName = principalName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getConstructionNotice() {
        return ConstructionNotice;
    }

    public void setConstructionNotice(String constructionNotice) {
        ConstructionNotice = constructionNotice;
    }

    public String getTimely() {
        return Timely;
    }

    public void setTimely(String timely) {
        Timely = timely;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    public void setConsumeMaterial(String consumeMaterial) {
        ConsumeMaterial = consumeMaterial;
    }

    public String getCheckDescription() {
        return CheckDescription;
    }

    public void setCheckDescription(String checkDescription) {
        CheckDescription = checkDescription;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    /**
     * The accessor names follow the field spelling exactly, so any code that looks them up by name
     * must use the same spelling.
     */
    public String getSouceOrder() {
        return SouceOrder;
    }

    public void setSouceOrder(String souceOrder) {
        SouceOrder = souceOrder;
    }

    public String getCheckOption() {
        return CheckOption;
    }

    public void setCheckOption(String checkOption) {
        CheckOption = checkOption;
    }

    public String getCustomerConfirmer() {
        return CustomerConfirmer;
    }

    public void setCustomerConfirmer(String customerConfirmer) {
        CustomerConfirmer = customerConfirmer;
    }

    public String getCustomerConfirmTime() {
        return CustomerConfirmTime;
    }

    public void setCustomerConfirmTime(String customerConfirmTime) {
        CustomerConfirmTime = customerConfirmTime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getAppointDays() {
        return AppointDays;
    }

    public void setAppointDays(String appointDays) {
        AppointDays = appointDays;
    }

    public String getConstructorComfirmer() {
        return ConstructorComfirmer;
    }

    public void setConstructorComfirmer(String constructorComfirmer) {
        ConstructorComfirmer = constructorComfirmer;
    }

    public String getCheckerName() {
        return CheckerName;
    }

    public void setCheckerName(String checkerName) {
        CheckerName = checkerName;
    }

    public String getFaultID() {
        return FaultID;
    }

    public void setFaultID(String faultID) {
        FaultID = faultID;
    }

    public String getFaultText() {
        return FaultText;
    }

    public void setFaultText(String faultText) {
        FaultText = faultText;
    }

    public String getFaultReasonID() {
        return FaultReasonID;
    }

    public void setFaultReasonID(String faultReasonID) {
        FaultReasonID = faultReasonID;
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

    /**
     * The field is assigned through this.workSteps because the parameter has the same name.
     */
    public String getWorkSteps() {
        return workSteps;
    }

    public void setWorkSteps(String workSteps) {
        this.workSteps = workSteps;
    }

    /**
     * Plain passthrough; an empty string and null stay distinct here.
     */
    public String getMaintenanceResults() {
        return MaintenanceResults;
    }

    public void setMaintenanceResults(String maintenanceResults) {
        MaintenanceResults = maintenanceResults;
    }
}
