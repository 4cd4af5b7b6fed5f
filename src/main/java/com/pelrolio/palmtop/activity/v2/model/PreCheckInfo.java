/*
 * Serializable bean for one pre-check question. It has plain getters and setters over its fields,
 * plus read-only getWork*, getAddress and getAttachments aliases that return the same fields under
 * the names the detail rows use.
 */
package com.pelrolio.palmtop.activity.v2.model;

/**
 * A pre-check question (预检问题) of a warranty record, as the question screens keep it; the getWork* names
 * are what the question detail shows in its rows (unit, system, object, fault type, phenomenon, date,
 * checker, description).
 */
public class PreCheckInfo implements java.io.Serializable {
	/**
	 * selected is the only non-string field and starts false until setSelected is called.
	 */
	private boolean selected;
	private String id;
	private String checkDate;
	private String checker;
	private String description;
	/**
	 * Each id and its name are set separately, and nothing here keeps a pair such as
	 * faultPhenomenonId and faultPhenomenonName consistent.
	 */
	private String faultPhenomenonId;
	private String faultPhenomenonName;
	private String faultTypeId;
	private String faultTypeName;
	/**
	 * objectText is the related object's display text and is what getWorkF returns.
	 */
	private String objectText;
	private String objectTypeId;
	private String objectTypeName;
	private String ownerUnitId;
	private String ownerUnitName;
	/**
	 * position is what getAddress returns; it is a separate field from the object and system
	 * names.
	 */
	private String position;
	/**
	 * attachFiles is kept as one string, not a list, and getAttachments returns it unchanged.
	 */
	private String attachFiles;

	/**
	 * Fields hold null until set, and every getter, the aliases included, returns null for an
	 * unset field.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public String getChecker() {
		return checker;
	}

	public void setChecker(String checker) {
		this.checker = checker;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFaultPhenomenonId() {
		return faultPhenomenonId;
	}

	public void setFaultPhenomenonId(String faultPhenomenonId) {
		this.faultPhenomenonId = faultPhenomenonId;
	}

	public String getFaultPhenomenonName() {
		return faultPhenomenonName;
	}

	public void setFaultPhenomenonName(String faultPhenomenonName) {
		this.faultPhenomenonName = faultPhenomenonName;
	}

	public String getFaultTypeId() {
		return faultTypeId;
	}

	public void setFaultTypeId(String faultTypeId) {
		this.faultTypeId = faultTypeId;
	}

	public String getFaultTypeName() {
		return faultTypeName;
	}

	public void setFaultTypeName(String faultTypeName) {
		this.faultTypeName = faultTypeName;
	}

	public String getObjectText() {
		return objectText;
	}

	public void setObjectText(String objectText) {
		this.objectText = objectText;
	}

	public String getObjectTypeId() {
		return objectTypeId;
	}

	public void setObjectTypeId(String objectTypeId) {
		this.objectTypeId = objectTypeId;
	}

	public String getObjectTypeName() {
		return objectTypeName;
	}

	public void setObjectTypeName(String objectTypeName) {
		this.objectTypeName = objectTypeName;
	}

	public String getOwnerUnitId() {
		return ownerUnitId;
	}

	public void setOwnerUnitId(String ownerUnitId) {
		this.ownerUnitId = ownerUnitId;
	}

	public String getOwnerUnitName() {
		return ownerUnitName;
	}

	public void setOwnerUnitName(String ownerUnitName) {
		this.ownerUnitName = ownerUnitName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAttachFiles() {
		return attachFiles;
	}

	public void setAttachFiles(String attachFiles) {
		this.attachFiles = attachFiles;
	}

	/**
	 * Each alias only returns an existing field, so for example setOwnerUnitName also changes what
	 * getWorkA returns; the alias names have no setters.
	 */
	public String getWorkA() {
		return ownerUnitName;
	}

	/**
	 * getWorkSys returns objectTypeName, so the system row shows the object type's name rather
	 * than its id.
	 */
	public String getWorkSys() {
		return objectTypeName;
	}

	public String getWorkF() {
		return objectText;
	}

	/**
	 * getWorkKind returns faultTypeName and getWorkType returns faultPhenomenonName, so kind maps
	 * to fault type and type maps to phenomenon.
	 */
	public String getWorkKind() {
		return faultTypeName;
	}

	public String getWorkType() {
		return faultPhenomenonName;
	}

	/**
	 * getWorkDate returns checkDate exactly as stored, with no date parsing or formatting.
	 */
	public String getWorkDate() {
		return checkDate;
	}

	/**
	 * getWorkMan returns checker and getWorkEtb returns description, again unchanged.
	 */
	public String getWorkMan() {
		return checker;
	}

	public String getWorkEtb() {
		return description;
	}

	public String getAddress() {
		return position;
	}

	public String getAttachments() {
		return attachFiles;
	}
}
