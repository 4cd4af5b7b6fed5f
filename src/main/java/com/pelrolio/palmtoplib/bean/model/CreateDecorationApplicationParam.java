/*
 * Carries the fields of a decoration application as a mutable fastjson bean. Every accessor pair
 * is annotated with its field's exact name, so JSON keys like "BeginDate" or "SubmitterID" keep
 * their capitalization when written and read. All values except the patrol count are held as
 * strings, including dates, amounts and identifiers, and they pass through untouched: no setter
 * parses, trims or validates anything, and no field depends on another. A caller builds the object
 * with setters, and fastjson reads it back through the getters.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateDecorationApplicationParam {
    /**
     * Private and uninitialized, so every string is null until its setter runs. Because fastjson
     * skips nulls by default, unset fields do not appear in the output.
     */
    private String ApplicationId, BeginDate, SiteContract, CustomerId, CashPledge, DecorationNo, Content, HouseInfoId, PayType, Owner, Step, OwnerContact, ProjectName, Fee, SubmitterID,ApplyDate,DecorationName;
    private String IdentityCard,CustomerPhoneNumber,EndDate,Receiver,SiteOwner,Status,Submitter,ClearWay,PayDate,Total,OrderType,CustomerName;
    private String BeConfirmedID,Type,PatrollerID,ReceiptNo,SubmitDate;
    /**
     * An int, so it defaults to 0 and is always written, e.g. "PatrolCount":0. A JSON object
     * without this key leaves it at 0.
     */
    private int PatrolCount;

    /**
     * BeginDate, EndDate, ApplyDate, PayDate and SubmitDate are plain strings, so no date format
     * is enforced, and an EndDate earlier than BeginDate is stored as given.
     */
    @JSONField(name = "BeginDate")
    public String getBeginDate() {
        return BeginDate;
    }
    @JSONField(name = "BeginDate")
    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    @JSONField(name = "PatrolCount")
    public int getPatrolCount() {
        return PatrolCount;
    }
    @JSONField(name = "PatrolCount")
    public void setPatrolCount(int patrolCount) {
        PatrolCount = patrolCount;
    }

    /**
     * Type and OrderType are distinct keys, and setting one never affects the other.
     */
    @JSONField(name = "Type")
    public String getType() {
        return Type;
    }
    @JSONField(name = "Type")
    public void setType(String type) {
        Type = type;
    }

    /**
     * The key suffix here is "ID", while CustomerId uses "Id". Keys are emitted exactly as
     * annotated, so the two spellings are not interchangeable when adding or renaming an accessor.
     */
    @JSONField(name = "PatrollerID")
    public String getPatrollerID() {
        return PatrollerID;
    }
    @JSONField(name = "PatrollerID")
    public void setPatrollerID(String patrollerID) {
        PatrollerID = patrollerID;
    }

    @JSONField(name = "ReceiptNo")
    public String getReceiptNo() {
        return ReceiptNo;
    }
    @JSONField(name = "ReceiptNo")
    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    @JSONField(name = "SubmitDate")
    public String getSubmitDate() {
        return SubmitDate;
    }
    @JSONField(name = "SubmitDate")
    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    @JSONField(name = "SiteContract")
    public String getSiteContract() {
        return SiteContract;
    }
    @JSONField(name = "SiteContract")
    public void setSiteContract(String siteContract) {
        SiteContract = siteContract;
    }

    @JSONField(name = "CustomerId")
    public String getCustomerId() {
        return CustomerId;
    }
    @JSONField(name = "CustomerId")
    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    /**
     * Money-like values such as CashPledge, Fee and Total are strings, so "100.50" is written as
     * the quoted "CashPledge":"100.50", not as a JSON number, and no rounding happens.
     */
    @JSONField(name = "CashPledge")
    public String getCashPledge() {
        return CashPledge;
    }
    @JSONField(name = "CashPledge")
    public void setCashPledge(String cashPledge) {
        CashPledge = cashPledge;
    }

    @JSONField(name = "DecorationNo")
    public String getDecorationNo() {
        return DecorationNo;
    }
    @JSONField(name = "DecorationNo")
    public void setDecorationNo(String decorationNo) {
        DecorationNo = decorationNo;
    }

    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }
    @JSONField(name = "Content")
    public void setContent(String content) {
        Content = content;
    }

    @JSONField(name = "HouseInfoId")
    public String getHouseInfoId() {
        return HouseInfoId;
    }
    @JSONField(name = "HouseInfoId")
    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    @JSONField(name = "PayType")
    public String getPayType() {
        return PayType;
    }
    @JSONField(name = "PayType")
    public void setPayType(String payType) {
        PayType = payType;
    }

    @JSONField(name = "Owner")
    public String getOwner() {
        return Owner;
    }
    @JSONField(name = "Owner")
    public void setOwner(String owner) {
        Owner = owner;
    }

    /**
     * Step, like Status, is free text, and no list of allowed values is checked here.
     */
    @JSONField(name = "Step")
    public String getStep() {
        return Step;
    }
    @JSONField(name = "Step")
    public void setStep(String step) {
        Step = step;
    }

    @JSONField(name = "OwnerContact")
    public String getOwnerContact() {
        return OwnerContact;
    }
    @JSONField(name = "OwnerContact")
    public void setOwnerContact(String ownerContact) {
        OwnerContact = ownerContact;
    }

    @JSONField(name = "ProjectName")
    public String getProjectName() {
        return ProjectName;
    }
    @JSONField(name = "ProjectName")
    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    @JSONField(name = "Fee")
    public String getFee() {
        return Fee;
    }
    @JSONField(name = "Fee")
    public void setFee(String fee) {
        Fee = fee;
    }

    /**
     * SubmitterID and Submitter are set independently, and nothing checks that they refer to the
     * same person.
     */
    @JSONField(name = "SubmitterID")
    public String getSubmitterID() {
        return SubmitterID;
    }
    @JSONField(name = "SubmitterID")
    public void setSubmitterID(String submitterID) {
        SubmitterID = submitterID;
    }

    @JSONField(name = "ApplyDate")
    public String getApplyDate() {
        return ApplyDate;
    }
    @JSONField(name = "ApplyDate")
    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    @JSONField(name = "DecorationName")
    public String getDecorationName() {
        return DecorationName;
    }
    @JSONField(name = "DecorationName")
    public void setDecorationName(String decorationName) {
        DecorationName = decorationName;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }
    @JSONField(name = "CustomerName")
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * Identity card, phone and name values are kept as entered, with no length or digit check; a
     * phone number containing spaces is written unchanged.
     */
    @JSONField(name = "IdentityCard")
    public String getIdentityCard() {
        return IdentityCard;
    }
    @JSONField(name = "IdentityCard")
    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    /**
     * Status starts null like the other strings, so an application built without setStatus carries
     * no "Status" key at all.
     */
    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }
    @JSONField(name = "Status")
    public void setStatus(String status) {
        Status = status;
    }

    @JSONField(name = "SiteOwner")
    public String getSiteOwner() {
        return SiteOwner;
    }
    @JSONField(name = "SiteOwner")
    public void setSiteOwner(String siteOwner) {
        SiteOwner = siteOwner;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }
    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }
    @JSONField(name = "Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    @JSONField(name = "CustomerPhoneNumber")
    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }
    @JSONField(name = "CustomerPhoneNumber")
    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    @JSONField(name = "Submitter")
    public String getSubmitter() {
        return Submitter;
    }
    @JSONField(name = "Submitter")
    public void setSubmitter(String submitter) {
        Submitter = submitter;
    }

    @JSONField(name = "ClearWay")
    public String getClearWay() {
        return ClearWay;
    }
    @JSONField(name = "ClearWay")
    public void setClearWay(String clearWay) {
        ClearWay = clearWay;
    }

    @JSONField(name = "PayDate")
    public String getPayDate() {
        return PayDate;
    }
    @JSONField(name = "PayDate")
    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    /**
     * Total is stored as set and is not computed from Fee or CashPledge, so keeping the three
     * consistent is up to the caller.
     */
    @JSONField(name = "Total")
    public String getTotal() {
        return Total;
    }
    @JSONField(name = "Total")
    public void setTotal(String total) {
        Total = total;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }
    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    /**
     * BeConfirmedID and PatrollerID are plain strings with no link to any other field in this
     * bean.
     */
    @JSONField(name = "BeConfirmedID")
    public String getBeConfirmedID() {
        return BeConfirmedID;
    }
    @JSONField(name = "BeConfirmedID")
    public void setBeConfirmedID(String beConfirmedID) {
        BeConfirmedID = beConfirmedID;
    }

    /**
     * ApplicationId is declared first among the fields, but its accessors come last. The JSON key
     * comes from the annotation, not from declaration order.
     */
    @JSONField(name = "ApplicationId")
    public String getApplicationId() {
        return ApplicationId;
    }
    @JSONField(name = "ApplicationId")
    public void setApplicationId(String applicationId) {
        ApplicationId = applicationId;
    }
}
