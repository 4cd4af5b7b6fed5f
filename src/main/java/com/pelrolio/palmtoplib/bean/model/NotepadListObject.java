package com.pelrolio.palmtoplib.bean.model;

/**
 * Holder for one notepad list row. Every field is a String, including times and state, so nothing
 * is parsed or checked when a value is set.
 */
public class NotepadListObject {
	/**
	 * Field names start with an upper-case letter, so they differ from the lower-case setter
	 * parameters. The setters rely on that difference to assign without "this.".
	 */
	private String BuildingID;
	private String BuildingName;
	private String Contact;
	private String Content;
	/**
	 * The two creation-time fields are kept side by side. Neither is derived from the other, so
	 * each has to be set on its own.
	 */
	private String Created_Time;
	private String DateTimeCreated_Time;
	private String HouseNum;
	private String NotepadID;
	private String OwnerID;
	private String OwnerName;
	private String ProjectID;
	private String ProjectName;
	private String PropertyID;
	/**
	 * State and StateText are independent. Setting one leaves the other unchanged.
	 */
	private String State;
	private String StateText;

	/**
	 * @return the buildingID
	 */
	public String getBuildingID() {
		return BuildingID;
	}

	/**
	 * @param buildingID
	 *            the buildingID to set
	 */
	public void setBuildingID(String buildingID) {
		BuildingID = buildingID;
	}

	/**
	 * @return the buildingName
	 */
	public String getBuildingName() {
		return BuildingName;
	}

	/**
	 * @param buildingName
	 *            the buildingName to set
	 */
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	/**
	 * @return the contact
	 */
	public String getContact() {
		return Contact;
	}

	/**
	 * @param contact
	 *            the contact to set
	 */
	public void setContact(String contact) {
		Contact = contact;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return Content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		Content = content;
	}

	/**
	 * @return the created_Time
	 */
	public String getCreated_Time() {
		return Created_Time;
	}

	/**
	 * @param created_Time
	 *            the created_Time to set
	 */
	public void setCreated_Time(String created_Time) {
		Created_Time = created_Time;
	}

	/**
	 * @return the dateTimeCreated_Time
	 */
	public String getDateTimeCreated_Time() {
		return DateTimeCreated_Time;
	}

	/**
	 * @param dateTimeCreated_Time
	 *            the dateTimeCreated_Time to set
	 */
	public void setDateTimeCreated_Time(String dateTimeCreated_Time) {
		DateTimeCreated_Time = dateTimeCreated_Time;
	}

	/**
	 * @return the houseNum
	 */
	public String getHouseNum() {
		return HouseNum;
	}

	/**
	 * @param houseNum
	 *            the houseNum to set
	 */
	public void setHouseNum(String houseNum) {
		HouseNum = houseNum;
	}

	/**
	 * @return the notepadID
	 */
	public String getNotepadID() {
		return NotepadID;
	}

	/**
	 * @param notepadID
	 *            the notepadID to set
	 */
	public void setNotepadID(String notepadID) {
		NotepadID = notepadID;
	}

	/**
	 * @return the ownerID
	 */
	public String getOwnerID() {
		return OwnerID;
	}

	/**
	 * @param ownerID
	 *            the ownerID to set
	 */
	public void setOwnerID(String ownerID) {
		OwnerID = ownerID;
	}

	/**
	 * @return the ownerName
	 */
	public String getOwnerName() {
		return OwnerName;
	}

	/**
	 * @param ownerName
	 *            the ownerName to set
	 */
	public void setOwnerName(String ownerName) {
		OwnerName = ownerName;
	}

	/**
	 * @return the projectID
	 */
	public String getProjectID() {
		return ProjectID;
	}

	/**
	 * @param projectID
	 *            the projectID to set
	 */
	public void setProjectID(String projectID) {
		ProjectID = projectID;
	}

	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return ProjectName;
	}

	/**
	 * @param projectName
	 *            the projectName to set
	 */
	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	/**
	 * @return the propertyID
	 */
	public String getPropertyID() {
		return PropertyID;
	}

	/**
	 * @param propertyID
	 *            the propertyID to set
	 */
	public void setPropertyID(String propertyID) {
		PropertyID = propertyID;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return State;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		State = state;
	}

	/**
	 * @return the stateText
	 */
	public String getStateText() {
		return StateText;
	}

	/**
	 * @param stateText
	 *            the stateText to set
	 */
	public void setStateText(String stateText) {
		StateText = stateText;
	}

}
