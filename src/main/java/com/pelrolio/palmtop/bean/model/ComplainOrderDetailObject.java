/*
 * Holds one order as thirty-nine text fields plus two lists, one of ComplainProcessObj entries and
 * one of ComplainReceiverObject entries, all reached through pass-through accessors. The fields
 * have no access modifier, so other classes in this package can read or write them directly,
 * bypassing the setters. Nothing is derived. Code and text pairs such as Status and StatusText,
 * MainType and MainTypeText, SubType and SubTypeText, Source and SourceText, and Evaluate and
 * EvaluateText are each set one by one and never kept in step.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 回访投诉单
 *
 */
public class ComplainOrderDetailObject {

  String EvaluateText;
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
   * DeadTime and Duration are separate strings. Duration is not computed from DeadTime or
   * ReceptorTime, so the caller must set each one.
   */
  String DeadTime;
  String Duration;
  String Evaluate;
  /**
   * Fee is text, so any arithmetic on it needs parsing by the caller, with null and non-numeric
   * input handled there.
   */
  String Fee;
  String HouseInfoId;
  String HouseNum;
  String Id;
  /**
   * IsNight is a string rather than a boolean, so a flag test must compare its text. An unset
   * value reads as null, not false.
   */
  String IsNight;
  String MainType;
  String MainTypeText;
  /**
   * ParentOrderId holds another order's id only as text. No reference to that order is kept or
   * checked here.
   */
  String ParentOrderId;
  /**
   * This list stays null until setProcessObj runs, so callers must check for null rather than
   * assume an empty list.
   */
  ArrayList<ComplainProcessObj> ProcessObj;
  String ProjectId;
  String ProjectName;
  String Receiver;
  /**
   * ReceiverArr holds the receiver entries, while Receiver and ReceiverName hold single strings.
   * Setting the list does not update those two fields, and setting them does not change the list.
   */
  ArrayList<ComplainReceiverObject> ReceiverArr;
  String ReceiverName;
  String Receptor;
  String ReceptorName;
  String ReceptorTime;
  /**
   * RevisitObj is a single String, unlike ProcessObj and ReceiverArr, which are lists.
   */
  String RevisitObj;
  String Source;
  String SourceText;
  String Status;
  String StatusText;
  String SubType;
  String SubTypeText;
  String Subject;
  String Title;
  /**
   * UnsatisfyTimes and ImageCount are counts kept as text and set directly. They are not derived
   * from any list here, so a caller that needs a number must parse them.
   */
  String UnsatisfyTimes;
  String ImageCount;

  public String getEvaluateText() {
    return EvaluateText;
  }

  public void setEvaluateText(String evaluateText) {
    EvaluateText = evaluateText;
  }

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

  public void setMainType(String mainType) {
    MainType = mainType;
  }

  public String getMainTypeText() {
    return MainTypeText;
  }

  public void setMainTypeText(String mainTypeText) {
    MainTypeText = mainTypeText;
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

  public void setSource(String source) {
    Source = source;
  }

  public String getSourceText() {
    return SourceText;
  }

  public void setSourceText(String sourceText) {
    SourceText = sourceText;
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

  public String getSubType() {
    return SubType;
  }

  public void setSubType(String subType) {
    SubType = subType;
  }

  public String getSubTypeText() {
    return SubTypeText;
  }

  public void setSubTypeText(String subTypeText) {
    SubTypeText = subTypeText;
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
   * Returns the stored list itself, not a copy, so changes made through the result alter this
   * order's processing entries.
   */
  public ArrayList<ComplainProcessObj> getProcessObj() {
    return ProcessObj;
  }

  public void setProcessObj(ArrayList<ComplainProcessObj> processObj) {
    ProcessObj = processObj;
  }

  /**
   * Like getProcessObj, this hands back the live list. Edits through it change the receivers this
   * order holds, and it returns null if no list was set.
   */
  public ArrayList<ComplainReceiverObject> getReceiverArr() {
    return ReceiverArr;
  }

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

}
