/*
 * Holds one note as thirteen strings with plain getters and setters and no validation. Unlike the
 * two order models, it is not Serializable, so it cannot be passed whole as a Serializable extra.
 */
package com.pelrolio.palmtop.activity.butler.model;

/** One of the butler's notes (notepad entries) on an owner's house, as the note list shows it. */
public class ButlerNote {
	/**
	 * The owner, building and project each have an id paired with a display name, and propertyId
	 * sits beside houseNum. Setting one half of a pair never updates the other.
	 */
	private String noteId, content, state, contact, createdTime, ownerId, ownerName, propertyId, houseNum,
			buildingId, buildingName, projectId, projectName;

	public String getNoteId() { return noteId; }
	public void setNoteId(String noteId) { this.noteId = noteId; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	/**
	 * The state comes back as the stored string, with no mapping to a label or a number.
	 */
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	/**
	 * The creation time is text as given, so sorting or comparing it depends on the format the
	 * filler used.
	 */
	public String getCreatedTime() { return createdTime; }
	public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
	public String getOwnerId() { return ownerId; }
	public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
	public String getOwnerName() { return ownerName; }
	public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
	public String getPropertyId() { return propertyId; }
	public void setPropertyId(String propertyId) { this.propertyId = propertyId; }
	public String getHouseNum() { return houseNum; }
	public void setHouseNum(String houseNum) { this.houseNum = houseNum; }
	public String getBuildingId() { return buildingId; }
	public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
	public String getBuildingName() { return buildingName; }
	public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
	public String getProjectId() { return projectId; }
	public void setProjectId(String projectId) { this.projectId = projectId; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
}
