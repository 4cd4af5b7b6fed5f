/*
 * Holds the full detail of one decoration application: dates, fees, payment and pledge values,
 * owner and customer contacts, site and building data, patrol information, status, and a list of
 * approval steps. Every field except PatrolCount is a String or the approval list, each exposed by
 * a getter and setter that store and return the value unchanged with no checks. Amounts such as
 * Fee, CashPledge and Total are text, so arithmetic or formatting must parse them first. The
 * Approval list holds DecorationDetailApprovalObject entries, the same type used for
 * CheckApprovals on DecorationAcceptDetailObject.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * Accessor order does not follow field order. getStatusText and setStatusText sit at the end of
 * the class even though StatusText is the first field.
 */
public class DecorationDetailItemObject {

    private String StatusText;
    /**
     * BeginDate, EndDate, ApplyDate, SubmitDate and PayDate are plain Strings with no format
     * enforced. Any range check, such as BeginDate before EndDate, has to be done by the caller
     * after parsing.
     */
    private String BeginDate;
    private String DecProjectName;
    /**
     * QRCode is stored as a String exactly as set, and the class neither generates nor checks it.
     */
    private String QRCode;
    /**
     * PatrolCount is the only primitive field, so it defaults to 0 rather than null. A record
     * built without setting it reports zero patrols rather than an unknown count.
     */
    private int PatrolCount;
    private String Type;
    private String Patroller;
    /**
     * Patroller and PatrollerID, like Submitter and SubmitterID, pair a name-like field with an ID
     * field. The class keeps both independently and never checks that they match.
     */
    private String PatrollerID;
    private String ReceiptNo;
    private String SubmitDate;
    private String SiteContract;
    private String CustomerId;
    private String BuildingName;
    /**
     * CashPledge, Fee and Total are stored as Strings, so adding them requires parsing. For
     * example, Fee "100.50" and CashPledge "200" concatenate to "100.50200" instead of summing to
     * 300.50 after parsing, and a blank or null value fails BigDecimal parsing.
     */
    private String CashPledge;
    private String DecorationNo;
    private String Content;
    private String HouseInfoId;
    private String PayType;
    private String Owner;
    private String OwnerContact;
    private String ProjectName;
    private String Fee;
    private String SubmitterID;
    private String ApplyDate;
    private String DecorationName;
    private String CustomerName;
    /**
     * IdentityCard and CustomerPhoneNumber are kept as text, which preserves leading zeros and
     * letters that a numeric type would lose.
     */
    private String IdentityCard;
    private String Status;
    private String SiteOwner;
    private String HouseNum;
    private String EndDate;
    private String BuildingId;
    private String CustomerPhoneNumber;
    private String Id;
    private String Remark;
    private String Submitter;
    private String ClearWay;
    private String ProjectId;
    private String PayDate;
    private String Total;
    /**
     * The Approval list is stored and returned by reference without copying, so changes made
     * through getApproval affect this object. It is null until setApproval runs.
     */
    private List<DecorationDetailApprovalObject> Approval;

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getDecProjectName() {
        return DecProjectName;
    }

    public void setDecProjectName(String DecProjectName) {
        this.DecProjectName = DecProjectName;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public int getPatrolCount() {
        return PatrolCount;
    }

    public void setPatrolCount(int PatrolCount) {
        this.PatrolCount = PatrolCount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPatroller() {
        return Patroller;
    }

    public void setPatroller(String Patroller) {
        this.Patroller = Patroller;
    }

    public String getPatrollerID() {
        return PatrollerID;
    }

    public void setPatrollerID(String PatrollerID) {
        this.PatrollerID = PatrollerID;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String ReceiptNo) {
        this.ReceiptNo = ReceiptNo;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String SubmitDate) {
        this.SubmitDate = SubmitDate;
    }

    public String getSiteContract() {
        return SiteContract;
    }

    public void setSiteContract(String SiteContract) {
        this.SiteContract = SiteContract;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public String getCashPledge() {
        return CashPledge;
    }

    public void setCashPledge(String CashPledge) {
        this.CashPledge = CashPledge;
    }

    public String getDecorationNo() {
        return DecorationNo;
    }

    public void setDecorationNo(String DecorationNo) {
        this.DecorationNo = DecorationNo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String HouseInfoId) {
        this.HouseInfoId = HouseInfoId;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String Owner) {
        this.Owner = Owner;
    }

    public String getOwnerContact() {
        return OwnerContact;
    }

    public void setOwnerContact(String OwnerContact) {
        this.OwnerContact = OwnerContact;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    public String getSubmitterID() {
        return SubmitterID;
    }

    public void setSubmitterID(String SubmitterID) {
        this.SubmitterID = SubmitterID;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String ApplyDate) {
        this.ApplyDate = ApplyDate;
    }

    public String getDecorationName() {
        return DecorationName;
    }

    public void setDecorationName(String DecorationName) {
        this.DecorationName = DecorationName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String IdentityCard) {
        this.IdentityCard = IdentityCard;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSiteOwner() {
        return SiteOwner;
    }

    public void setSiteOwner(String SiteOwner) {
        this.SiteOwner = SiteOwner;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String BuildingId) {
        this.BuildingId = BuildingId;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String CustomerPhoneNumber) {
        this.CustomerPhoneNumber = CustomerPhoneNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getSubmitter() {
        return Submitter;
    }

    public void setSubmitter(String Submitter) {
        this.Submitter = Submitter;
    }

    public String getClearWay() {
        return ClearWay;
    }

    public void setClearWay(String ClearWay) {
        this.ClearWay = ClearWay;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String PayDate) {
        this.PayDate = PayDate;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public List<DecorationDetailApprovalObject> getApproval() {
        return Approval;
    }

    public void setApproval(List<DecorationDetailApprovalObject> Approval) {
        this.Approval = Approval;
    }



    /**
     * proveStatus, like the field of the same name on DecorationAcceptDetailObject, begins in
     * lower case and is declared beside its accessors rather than with the other fields.
     */
    private String proveStatus;
    public String getProveStatus() {
        return proveStatus;
    }

    public void setProveStatus(String proveStatus) {
        this.proveStatus = proveStatus;
    }

    /**
     * StatusText is held separately from Status and is never derived from it here, so both need
     * setting when a record is built in code.
     */
    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }
}
