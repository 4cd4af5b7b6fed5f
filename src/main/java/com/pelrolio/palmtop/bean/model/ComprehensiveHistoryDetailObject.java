/*
 * Holds one history work-order record as a plain Java bean: status, dates, owner unit, contact,
 * problem analysis, cost, checker, fault and maintenance details, plus a list of check results.
 * Unlike the Realm models beside it, it is not persisted and has no logic: each getter returns its
 * field directly and each setter overwrites it. Every value except CheckResults is a String,
 * including dates, durations, money and counts, so any parsing or arithmetic happens in the
 * caller. All fields start null and stay null until a setter or a binder fills them.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.List;

/**
 * 历史记录
 */
public class ComprehensiveHistoryDetailObject {

    /**
     * Field and accessor names, spellings such as ExcuteDate, SouceOrder and ConstructorComfirmer
     * included, are kept exactly as written; if the bean is filled by a mapper that matches names,
     * renaming one changes which data key fills it.
     */
    private String ID; //  历史任务单ID
    private String Code; // 工单编号
    private String StatusName; // 当前状态
    /**
     * ExcuteDate, ActualEndDate, AppointDate, CreatedTime and CheckDate are separate strings;
     * nothing here orders them or checks that an end date follows a start date.
     */
    private String ExcuteDate; // 计划日期
    private String ActualEndDate; //ActualEndDate
    private String CategoryName; //CategoryName
    private String TypeName; //TypeName
    /**
     * OrderType and TypeName are independent strings, and setting one does not update the other.
     */
    private String OrderType; //OrderType
    private String ExecutorName; //ExecutorName
    private String PlanName; //PlanName
    /**
     * OwnerUnitID, OwnerUnitName and OwnerUnit are three separate fields with their own setters;
     * this class never derives one from another, so a record can carry any mix of them, nulls
     * included.
     */
    private String OwnerUnitID; //OwnerUnitID
    private String Address; // 检查内容/检查设备
    private String OwnerUnitName; //OwnerUnitName
    private String RecordStatus; //RecordStatus
    /**
     * Contact and ContactPhone are stored as given, with no format check on the phone value.
     */
    private String Contact; //Contact
    private String ContactPhone; //ContactPhone
    private String MaUnit; //MaUnit
    /**
     * OrderTime, ConstructorComfirmerTime, ActualTime and CustomerConfirmTime are free-form
     * strings, and no ordering between these times is enforced here.
     */
    private String OrderTime; //OrderTime
    private String Accepter; //Accepter
    private String ConstructorComfirmerTime; //ConstructorComfirmerTime
    private String ActualTime; //ActualTime
    /**
     * QuestionDesc, AnalyzeReason, DealStep and VerificationDesc are independent text fields; any
     * of them may be null or empty while the others are set, and no length limit is applied.
     */
    private String QuestionDesc; //QuestionDesc
    private String AnalyzeReason; //AnalyzeReason
    private String DealStep; //DealStep
    private String VerificationDesc; //VerificationDesc
    private String Position; //Position
    /**
     * CostTime and CostMoney are strings, not numbers, so an empty or non-numeric value is kept as
     * is and a caller summing costs must parse them and handle failures itself.
     */
    private String CostTime; //CostTime
    private String CostMoney; //CostMoney
    private String ActualExecutorName; //ActualExecutorName
    /**
     * CheckResult is a single string, separate from the CheckResults list below; the two are set
     * independently and may disagree.
     */
    private String CheckResult; //CheckResult
    private String MaintainLevel; //MaintainLevel
    private String OwnerUnit; //OwnerUnit
    private String CoUnitDescription; //CoUnitDescription
    private String AppointDate; //AppointDate
    private String PrincipalName; //PrincipalName
    /**
     * This bean shares no code with ComprehensiveDetailObject even though both have CreatedTime,
     * OwnerUnitID and CategoryName, so changing one class does not change the other.
     */
    private String CreatedTime; //CreatedTime
    private String ConstructionNotice; //ConstructionNotice
    private String Timely; //Timely
    private String ObjectName; //ObjectName
    /**
     * ConsumeMaterial is one string, so a list of materials must already be joined into it by
     * whoever sets it.
     */
    private String ConsumeMaterial; //ConsumeMaterial
    private String CheckDescription; //CheckDescription
    private String CheckDate; //CheckDate
    /**
     * SupplierName, MaUnit and CoUnitDescription are independent strings, and none is checked
     * against the owner unit fields.
     */
    private String SupplierName; //SupplierName
    private String ProblemType; //ProblemType
    private String SouceOrder; //SouceOrder
    private String CheckOption; //CheckOption
    /**
     * CustomerConfirmer and ConstructorComfirmer each have a matching time field; a confirmer and
     * its time are set separately, so one may be present without the other.
     */
    private String CustomerConfirmer; //CustomerConfirmer
    private String CustomerConfirmTime; //CustomerConfirmTime
    private String Comments; //Comments
    /**
     * AppointDays is a count held as a string and is not derived from AppointDate or any other
     * field here.
     */
    private String AppointDays; //AppointDays
    private String ConstructorComfirmer; //ConstructorComfirmer
    /**
     * CheckerName, ExecutorName, ActualExecutorName and PrincipalName are independent name fields
     * with no link between them.
     */
    private String CheckerName;
    /**
     * Each fault pair, FaultID with FaultText and FaultReasonID with FaultReasonText, is filled
     * through separate setters, and nothing keeps an ID and its text matching.
     */
    private String FaultID; // 故障ID-规则ID
    private String FaultText; // 故障名称
    private String FaultReasonID; // 故障原因编号
    private String FaultReasonText; // 故障类型
    private String ObjectTypeID; // 设备分类ID
    /**
     * The only field starting with a lowercase letter; its accessors still read getWorkSteps and
     * setWorkSteps, like the capitalized pairs.
     */
    private String workSteps; // 维保步骤
    private String MaintenanceResults; // 维保结果
    /**
     * Held by reference: getCheckResults returns the same list that was set, not a copy, so
     * changes made through either side are seen by both.
     */
    private List<CheckResultsBean> CheckResults;
    /**
     * A count kept as a String, so a zero count and a missing one differ: "0" versus null.
     */
    private String ImageCount;   // 抓拍近期是否有图片的数量

    /**
     * Explicit no-argument constructor, so reflection or a JSON binder can create an empty
     * instance and fill it through setters.
     */
    public ComprehensiveHistoryDetailObject() {
    }

    public String getID() {
        return ID;
    }

    /**
     * Setters overwrite without validation, so a null or empty string replaces any earlier value.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getExcuteDate() {
        return ExcuteDate;
    }

    public void setExcuteDate(String ExcuteDate) {
        this.ExcuteDate = ExcuteDate;
    }

    public String getActualEndDate() {
        return ActualEndDate;
    }

    public void setActualEndDate(String ActualEndDate) {
        this.ActualEndDate = ActualEndDate;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public String getExecutorName() {
        return ExecutorName;
    }

    public void setExecutorName(String ExecutorName) {
        this.ExecutorName = ExecutorName;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getOwnerUnitID() {
        return OwnerUnitID;
    }

    public void setOwnerUnitID(String OwnerUnitID) {
        this.OwnerUnitID = OwnerUnitID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String OwnerUnitName) {
        this.OwnerUnitName = OwnerUnitName;
    }

    public String getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(String RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public String getMaUnit() {
        return MaUnit;
    }

    public void setMaUnit(String MaUnit) {
        this.MaUnit = MaUnit;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public String getAccepter() {
        return Accepter;
    }

    public void setAccepter(String Accepter) {
        this.Accepter = Accepter;
    }

    public String getConstructorComfirmerTime() {
        return ConstructorComfirmerTime;
    }

    public void setConstructorComfirmerTime(String ConstructorComfirmerTime) {
        this.ConstructorComfirmerTime = ConstructorComfirmerTime;
    }

    public String getActualTime() {
        return ActualTime;
    }

    public void setActualTime(String ActualTime) {
        this.ActualTime = ActualTime;
    }

    public String getQuestionDesc() {
        return QuestionDesc;
    }

    public void setQuestionDesc(String QuestionDesc) {
        this.QuestionDesc = QuestionDesc;
    }

    public String getAnalyzeReason() {
        return AnalyzeReason;
    }

    public void setAnalyzeReason(String AnalyzeReason) {
        this.AnalyzeReason = AnalyzeReason;
    }

    public String getDealStep() {
        return DealStep;
    }

    public void setDealStep(String DealStep) {
        this.DealStep = DealStep;
    }

    public String getVerificationDesc() {
        return VerificationDesc;
    }

    public void setVerificationDesc(String VerificationDesc) {
        this.VerificationDesc = VerificationDesc;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String CostTime) {
        this.CostTime = CostTime;
    }

    public String getCostMoney() {
        return CostMoney;
    }

    public void setCostMoney(String CostMoney) {
        this.CostMoney = CostMoney;
    }

    public String getActualExecutorName() {
        return ActualExecutorName;
    }

    public void setActualExecutorName(String ActualExecutorName) {
        this.ActualExecutorName = ActualExecutorName;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getMaintainLevel() {
        return MaintainLevel;
    }

    public void setMaintainLevel(String MaintainLevel) {
        this.MaintainLevel = MaintainLevel;
    }

    public String getOwnerUnit() {
        return OwnerUnit;
    }

    public void setOwnerUnit(String OwnerUnit) {
        this.OwnerUnit = OwnerUnit;
    }

    public String getCoUnitDescription() {
        return CoUnitDescription;
    }

    public void setCoUnitDescription(String CoUnitDescription) {
        this.CoUnitDescription = CoUnitDescription;
    }

    public String getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(String AppointDate) {
        this.AppointDate = AppointDate;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String PrincipalName) {
        this.PrincipalName = PrincipalName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getConstructionNotice() {
        return ConstructionNotice;
    }

    /**
     * The parameter differs from the field only in its first letter, so the bare assignment still
     * writes the field; the same holds for setTimely and setImageCount.
     */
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

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    public void setConsumeMaterial(String ConsumeMaterial) {
        this.ConsumeMaterial = ConsumeMaterial;
    }

    public String getCheckDescription() {
        return CheckDescription;
    }

    public void setCheckDescription(String CheckDescription) {
        this.CheckDescription = CheckDescription;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String ProblemType) {
        this.ProblemType = ProblemType;
    }

    public String getSouceOrder() {
        return SouceOrder;
    }

    public void setSouceOrder(String SouceOrder) {
        this.SouceOrder = SouceOrder;
    }

    public String getCheckOption() {
        return CheckOption;
    }

    public void setCheckOption(String CheckOption) {
        this.CheckOption = CheckOption;
    }

    public String getCustomerConfirmer() {
        return CustomerConfirmer;
    }

    public void setCustomerConfirmer(String CustomerConfirmer) {
        this.CustomerConfirmer = CustomerConfirmer;
    }

    public String getCustomerConfirmTime() {
        return CustomerConfirmTime;
    }

    public void setCustomerConfirmTime(String CustomerConfirmTime) {
        this.CustomerConfirmTime = CustomerConfirmTime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String Comments) {
        this.Comments = Comments;
    }

    public String getAppointDays() {
        return AppointDays;
    }

    public void setAppointDays(String AppointDays) {
        this.AppointDays = AppointDays;
    }

    public String getConstructorComfirmer() {
        return ConstructorComfirmer;
    }

    public void setConstructorComfirmer(String ConstructorComfirmer) {
        this.ConstructorComfirmer = ConstructorComfirmer;
    }

    public String getCheckerName() {
        return CheckerName;
    }

    public void setCheckerName(String CheckerName) {
        this.CheckerName = CheckerName;
    }

    public String getFaultID() {
        return FaultID;
    }

    public void setFaultID(String FaultID) {
        this.FaultID = FaultID;
    }

    public String getFaultText() {
        return FaultText;
    }

    public void setFaultText(String FaultText) {
        this.FaultText = FaultText;
    }

    public String getFaultReasonID() {
        return FaultReasonID;
    }

    public void setFaultReasonID(String FaultReasonID) {
        this.FaultReasonID = FaultReasonID;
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

    public String getWorkSteps() {
        return workSteps;
    }

    public void setWorkSteps(String workSteps) {
        this.workSteps = workSteps;
    }

    public String getMaintenanceResults() {
        return MaintenanceResults;
    }

    public void setMaintenanceResults(String MaintenanceResults) {
        this.MaintenanceResults = MaintenanceResults;
    }

    /**
     * Returns the stored list itself, which is null until setCheckResults has been called.
     */
    public List<CheckResultsBean> getCheckResults() {
        return CheckResults;
    }

    /**
     * Stores the caller's list with no copy and no null check, so passing null clears it.
     */
    public void setCheckResults(List<CheckResultsBean> CheckResults) {
        this.CheckResults = CheckResults;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
