/*
 * Request body for creating a repair order, mapped to JSON by fastjson through its getters and
 * setters. Both accessors of each property carry @JSONField, so the JSON key is the capitalized
 * name (for example "ObjectID") in both directions. Without it, fastjson would derive the key from
 * the getter name, giving "objectID" for getObjectID, and the keys would no longer match.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DistributeOrderCreateParam {

	/**
	 * Fields are private, so fastjson reaches them only through the annotated accessors below.
	 */
	private String ObjectID;//修理单id
	private String OwnerUnitID;
	private String Position;
	private String QuestionDesc;
	private String Subject;
	private String PrincipalID;
	/**
	 * 附件
	 */
	private ArrayList<AttachFile> AttachFiles;

	/**
	 * Annotating the getter and the setter fixes the key for both writing and parsing JSON.
	 */
	@JSONField(name="ObjectID")
	public String getObjectID() {
		return ObjectID;
	}
	@JSONField(name="ObjectID")
	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}
	/**
	 * The list is passed by reference both ways; a null list is kept as null.
	 */
	@JSONField(name="AttachFiles")
	public ArrayList<AttachFile> getAttachFiles() {
		return AttachFiles;
	}
	@JSONField(name="AttachFiles")
	public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
		AttachFiles = attachFiles;
	}

	@JSONField(name="Position")
	public String getPosition() {
		return Position;
	}
	@JSONField(name="Position")
	public void setPosition(String position) {
		Position = position;
	}

	@JSONField(name="OwnerUnitID")
	public String getOwnerUnitID() {
		return OwnerUnitID;
	}
	@JSONField(name="OwnerUnitID")
	public void setOwnerUnitID(String ownerUnitID) {
		OwnerUnitID = ownerUnitID;
	}

	@JSONField(name="QuestionDesc")
	public String getQuestionDesc() {
		return QuestionDesc;
	}
	@JSONField(name="QuestionDesc")
	public void setQuestionDesc(String questionDesc) {
		QuestionDesc = questionDesc;
	}

	@JSONField(name = "Subject")
	public String getSubject() {
		return Subject;
	}
	@JSONField(name = "Subject")
	public void setSubject(String subject) {
		Subject = subject;
	}

	@JSONField(name="PrincipalID")
	public String getPrincipalID() {
		return PrincipalID;
	}
	@JSONField(name="PrincipalID")
	public void setPrincipalID(String principalID) {
		PrincipalID = principalID;
	}

}
