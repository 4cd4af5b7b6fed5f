/*
 * Serializable bean for an initial inspection record. It holds who checked and when, the problem
 * description, attachment IDs and the fault position. It also holds the fault phenomenon and type,
 * the asset type and the owning unit, each as an ID and name pair. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and changing any field makes earlier
 * serialized copies unreadable.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class PreCheck implements Serializable {
	/**
	 * 主键
	 */
	private String ID;
	/**
	 * 初检时间
	 */
	private String CheckDate;
	/**
	 * 初检人
	 */
	private String Checker;
	/**
	 * 问题描述
	 */
	private String Description;

	private boolean is_check = false;

	/**
	 * The attachment IDs are held as one String, so the separator format is whatever the writer
	 * used; nothing in this class splits the string.
	 */
	private String AttachFiles;// 附件文件ID列表

	private String Position;

	private String ObjectText;// 故障位置

	/**
	 * 故障现象ID
	 */
	private String FaultPhenomenonID;
	/**
	 * 故障现象名称
	 */
	private String FaultPhenomenonName;
	/**
	 * 故障类型ID
	 */
	private String FaultTypeID;
	/**
	 * 故障类型名称
	 */
	private String FaultTypeName;
	/**
	 * 资产类型
	 */
	private String ObjectTypeID;
	/**
	 * 资产类型名称
	 */
	private String ObjectTypeName;
	/**
	 * 所属单位ID
	 */
	private String OwnerUnitID;
	/**
	 * 所属单位
	 */
	private String OwnerUnitName;

	public String getAttachFiles() {
		return AttachFiles;
	}

	public void setAttachFiles(String attachFiles) {
		AttachFiles = attachFiles;
	}

	public String getPosition() {
		return Position;
	}

	/**
	 * The parameter is spelled postion, but it writes Position.
	 */
	public void setPosition(String postion) {
		Position = postion;
	}

	public String getObjectText() {
		return ObjectText;
	}

	public void setObjectText(String objectText) {
		ObjectText = objectText;
	}

	/**
	 * is_check() and isIs_check() return the same flag. Only isIs_check pairs with setIs_check
	 * under bean naming, which gives the property "is_check". The flag starts false until it is
	 * set.
	 */
	public boolean is_check() {
		return is_check;
	}

	public boolean isIs_check() {
		return is_check;
	}

	public void setIs_check(boolean is_check) {
		this.is_check = is_check;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCheckDate() {
		return CheckDate;
	}

	public void setCheckDate(String checkDate) {
		CheckDate = checkDate;
	}

	public String getChecker() {
		return Checker;
	}

	public void setChecker(String checker) {
		Checker = checker;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getFaultPhenomenonID() {
		return FaultPhenomenonID;
	}

	public void setFaultPhenomenonID(String faultPhenomenonID) {
		FaultPhenomenonID = faultPhenomenonID;
	}

	public String getFaultPhenomenonName() {
		return FaultPhenomenonName;
	}

	public void setFaultPhenomenonName(String faultPhenomenonName) {
		FaultPhenomenonName = faultPhenomenonName;
	}

	public String getFaultTypeID() {
		return FaultTypeID;
	}

	public void setFaultTypeID(String faultTypeID) {
		FaultTypeID = faultTypeID;
	}

	public String getFaultTypeName() {
		return FaultTypeName;
	}

	public void setFaultTypeName(String faultTypeName) {
		FaultTypeName = faultTypeName;
	}

	public String getObjectTypeID() {
		return ObjectTypeID;
	}

	public void setObjectTypeID(String objectTypeID) {
		ObjectTypeID = objectTypeID;
	}

	public String getObjectTypeName() {
		return ObjectTypeName;
	}

	public void setObjectTypeName(String objectTypeName) {
		ObjectTypeName = objectTypeName;
	}

	public String getOwnerUnitID() {
		return OwnerUnitID;
	}

	public void setOwnerUnitID(String ownerUnitID) {
		OwnerUnitID = ownerUnitID;
	}

	public String getOwnerUnitName() {
		return OwnerUnitName;
	}

	public void setOwnerUnitName(String ownerUnitName) {
		OwnerUnitName = ownerUnitName;
	}

}
