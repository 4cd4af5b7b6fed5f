/*
 * Carries the details of one visitor record as seventeen string properties: applicant, member,
 * visitor, house, order and status data. Each getter returns what its setter last stored, or null
 * if it was never set. Unlike ViolationListObject, it is a plain class that is not stored in Realm
 * and not Serializable. Every value, including dates and the visit count, is kept as text and is
 * not validated.
 */
package com.pelrolio.palmtoplib.bean.model;

public class VisitorLetDetailObject {
    /**
     * ApplyName, ApplyPhone and MemberTel are separate fields; nothing here links them or copies
     * one into another, so each has to be set on its own.
     */
    private String ApplyName;
    private String ApplyPhone;
    private String MemberTel;
    private String BuildingName;
    private String BusinessId;
    private String CreatedTime;
    private String HouseId;
    private String HouseNum;
    private String OrderId;
    private String ProjectName;
    /**
     * Status and StatusText are not kept in step by this class; changing one leaves the other as
     * it was.
     */
    private String Status;
    private String StatusText;
    /**
     * VisitDate and CreatedTime are stored as text in whatever form the source supplies, so
     * comparing or sorting them means parsing them first.
     */
    private String VisitDate;
    /**
     * VisitorIdCard and VisitorPhone are held as plain strings and travel with this object
     * wherever it is passed or logged.
     */
    private String VisitorIdCard;
    private String VisitorName;
    private String VisitorPhone;
    /**
     * VisitCount is a String, not a number, so a caller doing arithmetic must parse it and handle
     * null or non-numeric text.
     */
    private String VisitCount;

    /**
     * The accessors are not in field order; each pair still maps to exactly one field of the same
     * name.
     */
    public String getMemberTel() {
        return MemberTel;
    }

    public void setMemberTel(String memberTel) {
        MemberTel = memberTel;
    }

    public String getApplyName() {
        return ApplyName;
    }

    public void setApplyName(String applyName) {
        ApplyName = applyName;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getHouseId() {
        return HouseId;
    }

    public void setHouseId(String houseId) {
        HouseId = houseId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getVisitorIdCard() {
        return VisitorIdCard;
    }

    public void setVisitorIdCard(String visitorIdCard) {
        VisitorIdCard = visitorIdCard;
    }

    public String getVisitorName() {
        return VisitorName;
    }

    public void setVisitorName(String visitorName) {
        VisitorName = visitorName;
    }

    public String getVisitorPhone() {
        return VisitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        VisitorPhone = visitorPhone;
    }

    public String getVisitCount() {
        return VisitCount;
    }

    public void setVisitCount(String visitCount) {
        VisitCount = visitCount;
    }

    public String getApplyPhone() {
        return ApplyPhone;
    }

    public void setApplyPhone(String applyPhone) {
        ApplyPhone = applyPhone;
    }

}
