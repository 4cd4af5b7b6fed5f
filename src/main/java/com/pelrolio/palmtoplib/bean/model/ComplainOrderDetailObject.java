/*
 * Gathers everything about one complaint order: building, house and project ids and names,
 * customer details, receptor and receiver, types, source, status, evaluation, timing and fee. It
 * also holds two lists, ProcessObj of ComplainProcessObj entries and ReceiverArr of
 * ComplainReceiverObject entries. Every scalar is a String, and several codes sit beside a text
 * twin that no method keeps in step: MainType, SubType, Status, Source and Evaluate. The fields
 * have no access modifier, so classes in the same package can read or write them directly and
 * bypass the accessors. Nothing is validated or defaulted, and unset fields and lists read back as
 * null.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class ComplainOrderDetailObject {
    /**
     * This field is package-private like every field here, so renaming it or changing its type
     * affects any same-package code that touches it directly, not just callers of the accessors.
     */
    String BuildingId;
    String BuildingName;
    String BusinessId;
    String CityCompany;
    String CityCompanyName;
    String Content;
    String CustomerId;
    String CustomerName;
    String CustomerPhoneNumber;
    /**
     * DeadTime, Duration and ReceptorTime are raw text, so any time arithmetic or comparison on
     * them needs parsing first.
     */
    String DeadTime;
    String Duration;
    String Evaluate;
    /**
     * Fee is a String that keeps exactly the text given, so summing fees means converting each one
     * first.
     */
    String Fee;
    String HouseInfoId;
    String HouseNum;
    String Id;
    /**
     * IsNight is text rather than a boolean, so callers must agree on which strings mean yes and
     * which mean no.
     */
    String IsNight;
    String MainType;
    /**
     * Refers to another order only by id, and no parent object is held.
     */
    String ParentOrderId;
    String ProjectId;
    String ProjectName;
    String Receiver;
    String ReceiverName;
    String Receptor;
    String ReceptorName;
    String ReceptorTime;
    String RevisitObj;
    String Source;
    String Status;
    String SubType;
    String Subject;
    String Title;
    /**
     * UnsatisfyTimes and ImageCount are counts kept as text, and an empty or non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    String UnsatisfyTimes;
    String ImageCount;
    /**
     * EvaluateText is declared apart from Evaluate and set on its own, so updating Evaluate never
     * changes it.
     */
    String EvaluateText;
    String SourceText;
    String SubTypeText;
    String MainTypeText;
    String StatusText;

    public String getEvaluateText() {
        return EvaluateText;
    }

    public void setEvaluateText(String evaluateText) {
        EvaluateText = evaluateText;
    }

    /**
     * This is an ordinary instance field even though it is declared after the first accessor pair.
     * It holds ComplainProcessObj entries in list order and is null until set.
     */
    ArrayList<ComplainProcessObj> ProcessObj;
    /**
     * Holds ComplainReceiverObject entries. Like ProcessObj it starts as null, so callers that
     * iterate it must check for null first.
     */
    ArrayList<ComplainReceiverObject> ReceiverArr;

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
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

    public String getCityCompany() {
        return CityCompany;
    }

    public void setCityCompany(String cityCompany) {
        CityCompany = cityCompany;
    }

    public String getCityCompanyName() {
        return CityCompanyName;
    }

    public void setCityCompanyName(String cityCompanyName) {
        CityCompanyName = cityCompanyName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    public String getDeadTime() {
        return DeadTime;
    }

    public void setDeadTime(String deadTime) {
        DeadTime = deadTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsNight() {
        return IsNight;
    }

    public void setIsNight(String isNight) {
        IsNight = isNight;
    }

    public String getMainType() {
        return MainType;
    }

    /**
     * Updates the code only; MainTypeText is not derived from it and must be set alongside it.
     */
    public void setMainType(String mainType) {
        MainType = mainType;
    }

    public String getParentOrderId() {
        return ParentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        ParentOrderId = parentOrderId;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceptor() {
        return Receptor;
    }

    public void setReceptor(String receptor) {
        Receptor = receptor;
    }

    public String getReceptorName() {
        return ReceptorName;
    }

    public void setReceptorName(String receptorName) {
        ReceptorName = receptorName;
    }

    public String getReceptorTime() {
        return ReceptorTime;
    }

    public void setReceptorTime(String receptorTime) {
        ReceptorTime = receptorTime;
    }

    public String getRevisitObj() {
        return RevisitObj;
    }

    public void setRevisitObj(String revisitObj) {
        RevisitObj = revisitObj;
    }

    public String getSource() {
        return Source;
    }

    /**
     * Source and SourceText are separate, so setting one leaves the other unchanged.
     */
    public void setSource(String source) {
        Source = source;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Sets only Status; StatusText keeps its old value until setStatusText is called.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getSubType() {
        return SubType;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns the stored list itself, so a caller can add or remove entries in place without
     * calling setProcessObj.
     */
    public ArrayList<ComplainProcessObj> getProcessObj() {
        return ProcessObj;
    }

    /**
     * Stores the given list itself, so adding to or clearing the caller's list afterwards changes
     * what getProcessObj returns.
     */
    public void setProcessObj(ArrayList<ComplainProcessObj> processObj) {
        ProcessObj = processObj;
    }

    public ArrayList<ComplainReceiverObject> getReceiverArr() {
        return ReceiverArr;
    }

    /**
     * Shares the list the same way setProcessObj does: the reference is kept, not copied, and null
     * is accepted.
     */
    public void setReceiverArr(ArrayList<ComplainReceiverObject> receiverArr) {
        ReceiverArr = receiverArr;
    }

    public String getUnsatisfyTimes() {
        return UnsatisfyTimes;
    }

    public void setUnsatisfyTimes(String unsatisfyTimes) {
        UnsatisfyTimes = unsatisfyTimes;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    public String getSourceText() {
        return SourceText;
    }

    public void setSourceText(String sourceText) {
        SourceText = sourceText;
    }

    public String getSubTypeText() {
        return SubTypeText;
    }

    public void setSubTypeText(String subTypeText) {
        SubTypeText = subTypeText;
    }

    public String getMainTypeText() {
        return MainTypeText;
    }

    public void setMainTypeText(String mainTypeText) {
        MainTypeText = mainTypeText;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }
}
