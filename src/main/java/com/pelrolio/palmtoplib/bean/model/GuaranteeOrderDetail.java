/*
 * Holds the details of one repair work order as plain String properties, each exposed through a
 * getter and setter that store or return the value unchanged, with no validation or conversion.
 * Every field is null until its setter runs, and values that look numeric, such as status IDs and
 * image counts, stay as text. The customer-confirm-time accessors and the appointment-date
 * accessors read and write the same field, so a write through either pair shows up in both.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 维修工单明细
 * 类名称 GuaranteeOrderDetail  
 */
public class GuaranteeOrderDetail {
	
	/**
	 * 业主单位名称
	 */
	private String OwnerUnitName;
	
	public String getOwnerUnitName() {
		return OwnerUnitName;
	}

	public void setOwnerUnitName(String ownerUnitName) {
		OwnerUnitName = ownerUnitName;
	}

	/**
	 * 地址
	 */
	private String Address;
	
	
	
	   public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public String getFollower() {
		return Follower;
	}

	public void setFollower(String follower) {
		Follower = follower;
	}

	public String getMaUnitName() {
		return MaUnitName;
	}

	public void setMaUnitName(String maUnitName) {
		MaUnitName = maUnitName;
	}

	public String getMaConfirmer() {
		return MaConfirmer;
	}

	public void setMaConfirmer(String maConfirmer) {
		MaConfirmer = maConfirmer;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getMaintainLevelName() {
		return MaintainLevelName;
	}

	public void setMaintainLevelName(String maintainLevelName) {
		MaintainLevelName = maintainLevelName;
	}

	/**
	 * Reads AppointDate rather than a field of its own, so the result always equals
	 * getAppointDate().
	 */
	public String getCustomerConfirmTime() {
		return AppointDate;
	}

	/**
	 * Writes AppointDate, so it replaces whatever setAppointDate stored:
	 * setCustomerConfirmTime("a") followed by setAppointDate("b") leaves both getters returning
	 * "b", and the reverse order leaves both returning "a".
	 */
	public void setCustomerConfirmTime(String customerConfirmTime) {
		this.AppointDate = customerConfirmTime;
	}

	public String getConstructionNotice() {
		return ConstructionNotice;
	}

	public void setConstructionNotice(String constructionNotice) {
		ConstructionNotice = constructionNotice;
	}

	public String getMaConUnitName() {
		return MaConUnitName;
	}

	public void setMaConUnitName(String maConUnitName) {
		MaConUnitName = maConUnitName;
	}

	public String getConAccepter() {
		return ConAccepter;
	}

	public void setConAccepter(String conAccepter) {
		ConAccepter = conAccepter;
	}

	public String getConAccepterPhone() {
		return ConAccepterPhone;
	}

	public void setConAccepterPhone(String conAccepterPhone) {
		ConAccepterPhone = conAccepterPhone;
	}

	public String getCoUnitDescription() {
		return CoUnitDescription;
	}

	public void setCoUnitDescription(String coUnitDescription) {
		CoUnitDescription = coUnitDescription;
	}

	/**
	 * Shares its backing field with getCustomerConfirmTime, so this may return a value that was
	 * stored through setCustomerConfirmTime.
	 */
	public String getAppointDate() {
		return AppointDate;
	}

	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}

	/**
	 * The accessors for the actual-time field keep its tv_ prefix in their names, so callers must
	 * use getTv_actualTime and setTv_actualTime.
	 */
	public String getTv_actualTime() {
		return tv_actualTime;
	}

	public void setTv_actualTime(String tv_actualTime) {
		this.tv_actualTime = tv_actualTime;
	}

	

	/**
	 * 处理结果 后台字段：ResultsProcessing
	 */
	private String ResultsProcessing;
	/**
	 * PMS预检查 后台字段：PMSPreChecks
	 */
	private String PMSPreChecks;
	
	
	  /**
	   * 确认人ID 后台字段 MaConfirmerID
	   */
	private String	MaConfirmerID ;
	  /**
	   * 联系人ID 后台字段 ContactID
	   */
	private String	ContactID ;
	  /**
	   * 接单人ID 后台字段 ConAccepterID
	   */
	private String	ConAccepterID;
 
	public String getResultsProcessing() {
		return ResultsProcessing;
	}

	public void setResultsProcessing(String resultsProcessing) {
		ResultsProcessing = resultsProcessing;
	}

	public String getPMSPreChecks() {
		return PMSPreChecks;
	}

	public void setPMSPreChecks(String pmsPreChecks) {
		PMSPreChecks = pmsPreChecks;
	}

	/**
	 * The three ID fields are kept apart from the matching names (MaConfirmer, Contact,
	 * ConAccepter). Setting a name leaves its ID untouched, and setting an ID leaves its name
	 * untouched, so a pair only agrees if the caller sets both.
	 */
	public String getMaConfirmerID() {
		return MaConfirmerID;
	}

	public void setMaConfirmerID(String maConfirmerID) {
		MaConfirmerID = maConfirmerID;
	}

	public String getConAccepterID() {
		return ConAccepterID;
	}

	public void setConAccepterID(String conAccepterID) {
		ConAccepterID = conAccepterID;
	}

	public String getContactID() {
		return ContactID;
	}

	public void setContactID(String contactID) {
		ContactID = contactID;
	}

	  
	  
	/**
	 * 确认人
	 */
	private String	MaConfirmer ;
	/**
	 * 备注
	 */
	private	String Comments ;
	
	/**
	 * 报修等级
	 */
	private String	MaintainLevelName;
	
	/**
	 * 约定时间
	 */
	private String AppointDate;
	
	/**
	 * 联系人
	 */
	private String	 Contact ;
	/**
	 * 联系电话
	 */
	private String ContactPhone;
	
	/**
	 * 跟进人
	 */
	private String	 Follower ;
	/**
	 * 报修单位
	 */
	private String	MaUnitName;
	
	/**
	 * 实际时间
	 */
     private String tv_actualTime  ;
 
  
	/**
	 * 施工通知
	 */
	private String ConstructionNotice;
	/**
	 * 接单单位
	 */
	private String	MaConUnitName ;
	/**
	 * 接单人
	 */
	private String	ConAccepter ;
	/**
	 * 接单人电话
	 */
	private String	ConAccepterPhone ;
	/**
	 * 接单人说明
	 */
	private String	CoUnitDescription ;
	 /**
     * 状态ID 后台字段（RecordStatusID）
     */
  private String  RecordStatusID ;
  /**
   * 状态名称 后台字段（RecordStatusName）
   */
  private String RecordStatusName;
  
  
  /**
   * ID 后台字段（ID）
   */
  private String ID;
  
  /**
   * 图片张数 后台字段（ImageCount）
   */
  private String	ImageCount ;
  
  
  
	/**
	 * Status ID and status name are stored separately, and nothing here derives one from the
	 * other.
	 */
	public String getRecordStatusID() {
	return RecordStatusID;
}

public void setRecordStatusID(String recordStatusID) {
	RecordStatusID = recordStatusID;
}

public String getRecordStatusName() {
	return RecordStatusName;
}

public void setRecordStatusName(String recordStatusName) {
	RecordStatusName = recordStatusName;
}

public String getID() {
	return ID;
}

public void setID(String id) {
	ID = id;
}

/**
 * The image count is returned as text, so code doing arithmetic must parse it first;
 * Integer.parseInt throws NumberFormatException on null or non-numeric input.
 */
public String getImageCount() {
	return ImageCount;
}

public void setImageCount(String imageCount) {
	ImageCount = imageCount;
}
	
  
	
 
 }
