/*
 * Holds the full detail of one decoration application: project, building and house, customer and
 * owner contacts, money amounts, dates, status, patrol data and the list of approval steps. Almost
 * everything is a String passed through untouched, so amounts such as Fee, CashPledge and Total,
 * and all dates, are neither parsed nor checked; PatrolCount is the only number held as an int.
 * Status and StatusText are stored separately and this class never keeps them in step. The
 * approval list is held by reference and reuses DecorationDetailApprovalObject, the same element
 * type as the acceptance detail model.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.List;

public class DecorationDetailItemObject {
    private String Id;
    private String ProjectId;
    private String ProjectName;
    private String BuildingId;
    private String BuildingName;
    private String HouseInfoId;
    private String HouseNum;
    private String ReceiptNo;
    private String Type;
    private String SubmitDate;
    private String ApplyDate;
    private String CustomerId;
    private String CustomerName;
    private String DecorationNo;
    private String Content;
    private String DecorationName;
    /**
     * Amounts are Strings, so any arithmetic, such as comparing Fee plus CashPledge with Total,
     * needs parsing by the caller; this class never computes Total.
     */
    private String Fee;
    private String CashPledge;
    private String Remark;
    private String IdentityCard;
    private String SiteOwner;
    private String Owner;
    private String OwnerContact;
    private String CustomerPhoneNumber;
    private String Status;
    /**
     * SubmitterID and Submitter are independent fields; setting one does not look up or change the
     * other, and the same holds for Patroller and PatrollerID.
     */
    private String SubmitterID;
    private String Submitter;
    private String StatusText;
    private String SiteContract;
    private String QRCode;
    private String Patroller;
    private String PatrollerID;
    private String ClearWay;
    private String PayType;
    private String PayDate;
    private String Total;
    /**
     * Starts null; readers must handle both null and an empty list.
     */
    private List<DecorationDetailApprovalObject> Approval;
    private String proveStatus;
    /**
     * Kept as a String like EndDate; the two are never compared here, so their order is whatever
     * the source supplied.
     */
    private String BeginDate;
    /**
     * Distinct from ProjectName and DecorationName; each of the three is set on its own.
     */
    private String DecProjectName;//工程名称
    private String EndDate;
    /**
     * An int, so it reads 0 both when no patrols were counted and when the value was never set.
     */
    private int PatrolCount;
    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getDecProjectName() {
        return DecProjectName;
    }

    public void setDecProjectName(String decProjectName) {
        DecProjectName = decProjectName;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter shares the field's name, so the this prefix is needed for the value to reach
     * the field.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public int getPatrolCount() {
        return PatrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        PatrolCount = patrolCount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPatroller() {
        return Patroller;
    }

    public void setPatroller(String patroller) {
        Patroller = patroller;
    }

    public String getPatrollerID() {
        return PatrollerID;
    }

    public void setPatrollerID(String patrollerID) {
        PatrollerID = patrollerID;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getSiteContract() {
        return SiteContract;
    }

    public void setSiteContract(String siteContract) {
        SiteContract = siteContract;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getCashPledge() {
        return CashPledge;
    }

    public void setCashPledge(String cashPledge) {
        CashPledge = cashPledge;
    }

    public String getDecorationNo() {
        return DecorationNo;
    }

    public void setDecorationNo(String decorationNo) {
        DecorationNo = decorationNo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getOwnerContact() {
        return OwnerContact;
    }

    public void setOwnerContact(String ownerContact) {
        OwnerContact = ownerContact;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getSubmitterID() {
        return SubmitterID;
    }

    public void setSubmitterID(String submitterID) {
        SubmitterID = submitterID;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getDecorationName() {
        return DecorationName;
    }

    public void setDecorationName(String decorationName) {
        DecorationName = decorationName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSiteOwner() {
        return SiteOwner;
    }

    public void setSiteOwner(String siteOwner) {
        SiteOwner = siteOwner;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSubmitter() {
        return Submitter;
    }

    public void setSubmitter(String submitter) {
        Submitter = submitter;
    }

    public String getClearWay() {
        return ClearWay;
    }

    public void setClearWay(String clearWay) {
        ClearWay = clearWay;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this object's
     * approval entries.
     */
    public List<DecorationDetailApprovalObject> getApproval() {
        return Approval;
    }

    /**
     * Stores the caller's list without copying it; later changes the caller makes to that list
     * show up here, and passing null clears the field.
     */
    public void setApproval(List<DecorationDetailApprovalObject> approval) {
        Approval = approval;
    }

    public String getProveStatus() {
        return proveStatus;
    }

    public void setProveStatus(String proveStatus) {
        this.proveStatus = proveStatus;
    }

	/**
	 * The display text is independent of Status; changing Status through setStatus leaves this
	 * text as it was.
	 */
	public String getStatusText() {
		return StatusText;
	}

	public void setStatusText(String statusText) {
		StatusText = statusText;
	}
}
