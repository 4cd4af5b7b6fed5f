/*
 * Plain data holder for the details of one visitor-vehicle request: house, building and project,
 * owner and applicant with phone numbers, the visitor's name, ID card number and phone, visit date
 * and headcount, and the request's status. It is not a Realm object, so nothing here is persisted.
 * Each accessor only reads or writes one String field with no checks.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 访客车详情 对象
 */

public class VisitorLetDetailObject {

    private String BuildingName; // 楼栋名称

    /**
     * Owner data (BusinessId, MemberTel) and applicant data (ApplyName, ApplyPhone) are separate
     * fields, and nothing here copies one into the other.
     */
    private String BusinessId; // 业主ID

    private String CreatedTime; // 申请时间

    private String HouseId; // 房屋ID

    private String HouseNum; // 房号

    private String MemberTel; // 业主电话

    private String OrderId; // 工单ID

    private String ProjectName; // 项目名称

    /**
     * Status holds the raw value and StatusText its display name. They are set independently, so
     * they agree only when the caller fills both from the same source.
     */
    private String Status; // 状态值

    private String StatusText; // 状态值名字

    private String VisitDate; // 来访时间

    /**
     * The visitor's ID card number and the phone numbers are carried as plain text. This class
     * does no masking, so any masking must happen where they are shown.
     */
    private String VisitorIdCard; // 来访人身份证号

    private String VisitorName; // 来访人姓名

    private String VisitorPhone; // 来访人电话

    private String ApplyPhone; // 申请人电话

    /**
     * The headcount is a String, so it must be parsed before any arithmetic, and parsing a null or
     * non-numeric value fails.
     */
    private String VisitCount; // 来访人数

    private String ApplyName; // 申请人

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
