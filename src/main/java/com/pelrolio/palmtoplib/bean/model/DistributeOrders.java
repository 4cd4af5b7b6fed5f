/*
 * Holds the fields of a repair order request (object, position, question, subject, executor,
 * attachments and image paths) for fastjson mapping and Java serialization. The capitalized
 * properties carry @JSONField on both accessors, which keeps their JSON keys capitalized. imgList
 * has no annotation, so fastjson takes its key from the getter.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 智能修理单参数类
 */
public class DistributeOrders implements Serializable{
	/**
	 * Keeping this constant unchanged lets instances serialized earlier still be read back;
	 * changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -1653163504987240945L;

	/**
	 * The fields are public as well as exposed through annotated accessors, so code can bypass the
	 * accessors and read or write them directly.
	 */
	public String ObjectID;
	public String Position;
	public String QuestionDesc;
	public String Subject;
	public String ExecutorID;

	/**
	 * 附件
	 */
	public ArrayList<AttachFile> AttachFiles;

	/**
	 * Image paths are kept as a list of strings here; the Realm cache models store their image
	 * list as one string.
	 */
	public ArrayList<String> imgList;

	@JSONField(name="ObjectID")
	public String getObjectID() {
		return ObjectID;
	}
	@JSONField(name="ObjectID")
	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}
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

	@JSONField(name="ExecutorID")
	public String getExecutorID() {
		return ExecutorID;
	}
	@JSONField(name="ExecutorID")
	public void setExecutorID(String executorID) {
		ExecutorID = executorID;
	}

	public ArrayList<String> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}
}
