/*
 * Holds the fields of a decoration application as a flat bean that fastjson reads and writes
 * through annotated getter and setter pairs, one pair per field. Each pair names its JSON key
 * exactly as the field is spelled, for example "PatrollerID" and "BeConfirmedID". Every value
 * except PatrolCount is a String, including dates, amounts and status codes. The class therefore
 * does no parsing, checking or conversion, and a malformed value reaches the other side unchanged.
 * Fields have only Java's defaults: null for the Strings and 0 for PatrolCount.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Some keys describe the same kind of value twice, such as Owner and CustomerName, or OwnerContact
 * and CustomerPhoneNumber. They are stored separately and setting one never fills the other, so
 * each must be set on its own.
 */
public class CreateDecorationApplicationParam {
    /**
     * CustomerId : 订单关联业主Id
     * CashPledge : 押金
     * Content : 备注
     * HouseInfoId : 订单关联房屋Id
     * PayType : 支付方式
     * Owner : 业主
     * OwnerContact : 业主联系方式
     * ProjectName : 小区名称
     * Fee : 装修费
     * DecorationName : 主要装修内容
     * CustomerName : 业主姓名
     * CustomerPhoneNumber : 业主联系方式
     * PayDate : 收款时间
     * Total : 收款金额
     */
    private String BeginDate;
    /**
     * PatrolCount is the one primitive field. It starts at 0 and can never be null, so an unset
     * count is still written as 0, while null String fields are left out by fastjson's default
     * settings.
     */
    private int PatrolCount;
    private String Type;
    private String PatrollerID;
    private String ReceiptNo;
    private String SubmitDate;
    private String SiteContract;
    private String CustomerId;
    /**
     * CashPledge, like Fee and Total, holds an amount as text. No numeric format or precision is
     * imposed, so "100" and "100.00" are stored and sent as given.
     */
    private String CashPledge;
    private String DecorationNo;
    private String Content;
    private String HouseInfoId;
    private String PayType;
    private String Owner;
    private String Step;
    private String OwnerContact;
    private String ProjectName;
    private String Fee;
    private String SubmitterID;
    private String ApplyDate;
    private String DecorationName;
    private String CustomerName;
    private String IdentityCard;
    /**
     * Status and Step are free text here. No allowed values are enforced, so any string set is
     * accepted and sent.
     */
    private String Status;
    private String SiteOwner;
    /**
     * EndDate is not compared with BeginDate, so an end before the start is kept as set.
     */
    private String EndDate;
    private String Receiver;
    private String CustomerPhoneNumber;
    private String Submitter;
    private String ClearWay;
    private String PayDate;
    private String Total;
    private String OrderType;
    private String BeConfirmedID;
    /**
     * Nothing here generates ApplicationId, so it stays null unless a caller sets it.
     */
    private String ApplicationId;

    /**
     * The same name sits on both getter and setter, so writing and reading use the capitalized
     * key. Without it, fastjson would derive "beginDate" from the getter instead.
     */
    @JSONField(name = "BeginDate")
    public String getBeginDate() {
        return BeginDate;
    }

    @JSONField(name = "BeginDate")
    public void setBeginDate(String BeginDate) {
        // The parameter has the same name as the field, so "this." is required. Without it the
        // line would assign the parameter to itself and the field would stay null.
        this.BeginDate = BeginDate;
    }

    @JSONField(name = "PatrolCount")
    public int getPatrolCount() {
        return PatrolCount;
    }

    /**
     * Any int is stored, including negative numbers; nothing limits the range.
     */
    @JSONField(name = "PatrolCount")
    public void setPatrolCount(int PatrolCount) {
        this.PatrolCount = PatrolCount;
    }

    @JSONField(name = "Type")
    public String getType() {
        return Type;
    }

    @JSONField(name = "Type")
    public void setType(String Type) {
        this.Type = Type;
    }

    @JSONField(name = "PatrollerID")
    public String getPatrollerID() {
        return PatrollerID;
    }

    @JSONField(name = "PatrollerID")
    public void setPatrollerID(String PatrollerID) {
        this.PatrollerID = PatrollerID;
    }

    @JSONField(name = "ReceiptNo")
    public String getReceiptNo() {
        return ReceiptNo;
    }

    @JSONField(name = "ReceiptNo")
    public void setReceiptNo(String ReceiptNo) {
        this.ReceiptNo = ReceiptNo;
    }

    @JSONField(name = "SubmitDate")
    public String getSubmitDate() {
        return SubmitDate;
    }

    @JSONField(name = "SubmitDate")
    public void setSubmitDate(String SubmitDate) {
        this.SubmitDate = SubmitDate;
    }

    @JSONField(name = "SiteContract")
    public String getSiteContract() {
        return SiteContract;
    }

    @JSONField(name = "SiteContract")
    public void setSiteContract(String SiteContract) {
        this.SiteContract = SiteContract;
    }

    @JSONField(name = "CustomerId")
    public String getCustomerId() {
        return CustomerId;
    }

    @JSONField(name = "CustomerId")
    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    @JSONField(name = "CashPledge")
    public String getCashPledge() {
        return CashPledge;
    }

    @JSONField(name = "CashPledge")
    public void setCashPledge(String CashPledge) {
        this.CashPledge = CashPledge;
    }

    @JSONField(name = "DecorationNo")
    public String getDecorationNo() {
        return DecorationNo;
    }

    @JSONField(name = "DecorationNo")
    public void setDecorationNo(String DecorationNo) {
        this.DecorationNo = DecorationNo;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }

    @JSONField(name = "Content")
    public void setContent(String Content) {
        this.Content = Content;
    }

    @JSONField(name = "HouseInfoId")
    public String getHouseInfoId() {
        return HouseInfoId;
    }

    @JSONField(name = "HouseInfoId")
    public void setHouseInfoId(String HouseInfoId) {
        this.HouseInfoId = HouseInfoId;
    }

    @JSONField(name = "PayType")
    public String getPayType() {
        return PayType;
    }

    @JSONField(name = "PayType")
    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    @JSONField(name = "Owner")
    public String getOwner() {
        return Owner;
    }

    @JSONField(name = "Owner")
    public void setOwner(String Owner) {
        this.Owner = Owner;
    }

    @JSONField(name = "Step")
    public String getStep() {
        return Step;
    }

    @JSONField(name = "Step")
    public void setStep(String Step) {
        this.Step = Step;
    }

    @JSONField(name = "OwnerContact")
    public String getOwnerContact() {
        return OwnerContact;
    }

    @JSONField(name = "OwnerContact")
    public void setOwnerContact(String OwnerContact) {
        this.OwnerContact = OwnerContact;
    }

    @JSONField(name = "ProjectName")
    public String getProjectName() {
        return ProjectName;
    }

    @JSONField(name = "ProjectName")
    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    /**
     * Fee is returned as stored text. Summing it with CashPledge or comparing it with Total needs
     * parsing by the caller, which this class does not do.
     */
    @JSONField(name = "Fee")
    public String getFee() {
        return Fee;
    }

    @JSONField(name = "Fee")
    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    @JSONField(name = "SubmitterID")
    public String getSubmitterID() {
        return SubmitterID;
    }

    @JSONField(name = "SubmitterID")
    public void setSubmitterID(String SubmitterID) {
        this.SubmitterID = SubmitterID;
    }

    @JSONField(name = "ApplyDate")
    public String getApplyDate() {
        return ApplyDate;
    }

    @JSONField(name = "ApplyDate")
    public void setApplyDate(String ApplyDate) {
        this.ApplyDate = ApplyDate;
    }

    @JSONField(name = "DecorationName")
    public String getDecorationName() {
        return DecorationName;
    }

    @JSONField(name = "DecorationName")
    public void setDecorationName(String DecorationName) {
        this.DecorationName = DecorationName;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    @JSONField(name = "CustomerName")
    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    @JSONField(name = "IdentityCard")
    public String getIdentityCard() {
        return IdentityCard;
    }

    /**
     * IdentityCard is stored and sent exactly as given, with no format check.
     */
    @JSONField(name = "IdentityCard")
    public void setIdentityCard(String IdentityCard) {
        this.IdentityCard = IdentityCard;
    }

    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(String Status) {
        this.Status = Status;
    }

    @JSONField(name = "SiteOwner")
    public String getSiteOwner() {
        return SiteOwner;
    }

    @JSONField(name = "SiteOwner")
    public void setSiteOwner(String SiteOwner) {
        this.SiteOwner = SiteOwner;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name = "Receiver")
    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    @JSONField(name = "CustomerPhoneNumber")
    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    @JSONField(name = "CustomerPhoneNumber")
    public void setCustomerPhoneNumber(String CustomerPhoneNumber) {
        this.CustomerPhoneNumber = CustomerPhoneNumber;
    }

    @JSONField(name = "Submitter")
    public String getSubmitter() {
        return Submitter;
    }

    @JSONField(name = "Submitter")
    public void setSubmitter(String Submitter) {
        this.Submitter = Submitter;
    }

    @JSONField(name = "ClearWay")
    public String getClearWay() {
        return ClearWay;
    }

    @JSONField(name = "ClearWay")
    public void setClearWay(String ClearWay) {
        this.ClearWay = ClearWay;
    }

    @JSONField(name = "PayDate")
    public String getPayDate() {
        return PayDate;
    }

    @JSONField(name = "PayDate")
    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    @JSONField(name = "Total")
    public String getTotal() {
        return Total;
    }

    @JSONField(name = "Total")
    public void setTotal(String Total) {
        this.Total = Total;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    /**
     * BeConfirmedID keeps its capital "ID" suffix in the key, matching PatrollerID and
     * SubmitterID, because the annotation copies the field name verbatim.
     */
    @JSONField(name = "BeConfirmedID")
    public String getBeConfirmedID() {
        return BeConfirmedID;
    }

    @JSONField(name = "BeConfirmedID")
    public void setBeConfirmedID(String BeConfirmedID) {
        this.BeConfirmedID = BeConfirmedID;
    }

    @JSONField(name = "ApplicationId")
    public String getApplicationId() {
        return ApplicationId;
    }

    @JSONField(name = "ApplicationId")
    public void setApplicationId(String ApplicationId) {
        // Like every setter in this class, it replaces the field outright; nothing is merged with
        // or kept from an earlier value.
        this.ApplicationId = ApplicationId;
    }
}
