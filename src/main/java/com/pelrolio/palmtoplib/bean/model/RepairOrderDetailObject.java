/*
 * Holds a full repair work order in memory: location (area, building, house), company, customer
 * and contact, content, timing fields, fee, project, receiver and receptor, type, source, status,
 * counts and evaluation, all as strings. It links to the order's processing steps, a list of
 * receiver objects and a single revisit result. There is no logic: accessors read and write fields
 * directly, with no copies, defaults or validation, so any field or list left unset is null.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.List;

/**
 * The class neither extends RealmObject nor implements Serializable, so as it stands instances are
 * not stored by Realm or by Java serialization, even though its processing steps are serializable.
 */
public class RepairOrderDetailObject {

	/**
	 * Fields are package-private, so code in the same package can set them directly and skip the
	 * setters.
	 */
	String AppointmentTime;
	String Area;
	String AreaText;
	String BuildingId;
	String BuildingName;
	String BusinessId;
	String CityCompany;
	String CityCompanyName;
	String Content;
	String CustomerId;
	String CustomerName;
	String CustomerPhoneNumber;
	String DeadTime;
	/**
	 * Duration, Fee and later UnsatisfyTimes and ImageCount are strings; parse them before
	 * comparing or adding, and handle null or non-numeric values.
	 */
	String Duration;
	String Fee;
	String HouseNum;
	String Id;
	String IsNight;
	String ParentOrderId;
	String ProjectId;
	String ProjectName;
	String Receiver;
	String ReceiverName;
	String Receptor;
	String ReceptorName;
	String ReceptorTime;
	String RepairType;
	String RepairTypeText;
	String Source;
	String SourceText;
	String StatusText;
	String Title;
	/**
	 * This is the only field whose name starts in lowercase; code that maps fields by name sees it
	 * under this exact spelling.
	 */
	String houseInfoId;
	String UnsatisfyTimes;
	String ImageCount;
	String EvaluateText;
	
	/**
	 * Processing steps of the order, each a Serializable RepairProcessObject carrying its own
	 * materials; null until set.
	 */
	List<RepairProcessObject> ProcessObj;	
	List<ComplainReceiverObject> ReceiverArr;	
	/**
	 * A RealmObject held by plain reference: an instance read from a Realm stays bound to that
	 * Realm and its thread, whereas one built with new is an ordinary unmanaged object.
	 */
	RevisitObject RevisitObj;

	public String getAppointmentTime() {
		return AppointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		AppointmentTime = appointmentTime;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getAreaText() {
		return AreaText;
	}

	public void setAreaText(String areaText) {
		AreaText = areaText;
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

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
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

	public String getRepairType() {
		return RepairType;
	}

	public void setRepairType(String repairType) {
		RepairType = repairType;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getStatusText() {
		return StatusText;
	}

	public void setStatusText(String statusText) {
		StatusText = statusText;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
	
	public String getHouseInfoId() {
		return houseInfoId;
	}

	public void setHouseInfoId(String houseInfoId) {
		this.houseInfoId = houseInfoId;
	}

	/**
	 * Returns the stored list itself, not a copy; editing it edits this order.
	 */
	public List<RepairProcessObject> getProcessObj() {
		return ProcessObj;
	}

	public void setProcessObj(List<RepairProcessObject> processObj) {
		ProcessObj = processObj;
	}

	public List<ComplainReceiverObject> getReceiverArr() {
		return ReceiverArr;
	}

	/**
	 * Keeps the caller's list reference, so later changes made by the caller show up in this
	 * order.
	 */
	public void setReceiverArr(List<ComplainReceiverObject> receiverArr) {
		ReceiverArr = receiverArr;
	}

	/**
	 * Returns the revisit as held, managed or not, so the same thread and open-Realm limits apply
	 * to the caller.
	 */
	public RevisitObject getRevisitObj() {
		return RevisitObj;
	}

	/**
	 * Setting null removes the link; a managed RevisitObject set here is only referenced, not
	 * copied out of its Realm.
	 */
	public void setRevisitObj(RevisitObject revisitObj) {
		RevisitObj = revisitObj;
	}

	public String getRepairTypeText() {
		return RepairTypeText;
	}

	public void setRepairTypeText(String repairTypeText) {
		RepairTypeText = repairTypeText;
	}

	public String getSourceText() {
		return SourceText;
	}

	public void setSourceText(String sourceText) {
		SourceText = sourceText;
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

	public String getEvaluateText() {
		return EvaluateText;
	}

	public void setEvaluateText(String evaluateText) {
		EvaluateText = evaluateText;
	}
}
