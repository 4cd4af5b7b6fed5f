/*
 * Serializable bean for one object found by bar code, with a getter and a setter for each text
 * field, so it can travel in an intent extra.
 */
package com.pelrolio.palmtop.activity.v2.model;

import java.io.Serializable;

/** A scanned PMS object (bar code lookup): shown on the order list and handed to the create screen. */
public class ObjectInfo implements Serializable {
	/**
	 * Every field is a String, count included, so numbers arrive as text and are never checked
	 * here.
	 */
	private String barCode, code, count, name, objectId, organization, path, position, templateId, typeName;

	/**
	 * Adding, removing or retyping fields changes the serialized form of instances passed between
	 * screens.
	 */
	public String getBarCode() { return barCode; }
	public void setBarCode(String barCode) { this.barCode = barCode; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getCount() { return count; }
	public void setCount(String count) { this.count = count; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	/**
	 * getObjectName reads the same name field as getName and has no matching setter.
	 */
	public String getObjectName() { return name; }
	public String getObjectId() { return objectId; }
	public void setObjectId(String objectId) { this.objectId = objectId; }
	public String getOrganization() { return organization; }
	public void setOrganization(String organization) { this.organization = organization; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getTemplateId() { return templateId; }
	public void setTemplateId(String templateId) { this.templateId = templateId; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
}
