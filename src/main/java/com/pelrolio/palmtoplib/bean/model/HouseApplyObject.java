/*
 * Describes one house application: its number, type, approval state and node, receipt and
 * uploaded-voucher attachments, creator, project, the rooms involved and its approval records.
 * Each coded value is stored as a code string beside a display text, with nothing here linking the
 * two, and every field is null until set. Fields have package access, so classes in this package
 * can bypass the setters. The two lists are handed in and out by reference, so the object shares
 * them with its callers.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

/**
 * 我的申请
 * 类名称 HouseApplyObject  
 */
public class HouseApplyObject {
	
	/**
	 * 标识：申请标识
	 */
	String ID;
	/**
	 * 字段：ApplyNum
	 * 含义：申请编号
	 * 格式：yyyymmdd-xxxxx
	 */
	String ApplyNum;
	/**
	 * 字段：ApplyTypeText、ApplyTypeCode
	 * 含义：申请类型
	 * 格式：	1:认筹；2:认购；3:签约；4:首付款；5:认筹转认购（变更）； 6:主动放弃认筹；7：主动放弃认购；
	 * 8:被动放弃认筹（扣款）；9:被动放弃认购（扣款；
	 */
	String ApplyType;
	/**
	 * Type code and type text are set independently. Setting only the code leaves the text null,
	 * and no check ties a code such as "3" to its matching text.
	 */
	String ApplyTypeCode;
	String ApplyTypeText;

	/**
	 * 字段：ApprovalState、ApprovalStateCode、ApprovalStateText
	 * 含义：审批状态
	 * 格式：0：待提交；1：提交待一级审批；2：一级审批通过；3：一级审批拒绝；4：提交待二级审批；5：二级审批通过；6：二级审批不通过；7：审批作废（撤销等）；8：审批作废（挂起等）
	 */
	String ApprovalState;
	/**
	 * State codes are strings, so tests must use equals, e.g. "4".equals(getApprovalStateCode())
	 * for a state awaiting second-level approval, since == compares references.
	 */
	String ApprovalStateCode;
	String ApprovalStateText;

	/**
	 * 字段：ApprovalNode、ApprovalNodeLevel、ApprovalNodeName
	 * 含义：审批节点
	 * 格式：	1：等待一级审批；2：等待二级审批；
	 */
	String ApprovalNode;
	/**
	 * Node level and node name follow the same code-and-text split as the type and state fields.
	 */
	String ApprovalNodeLevel;
	String ApprovalNodeName;

	/**
	 * 字段：AttachmentId、AttachmentName、AttachmentUrl
	 * 含义：回执附件标识
	 */
	String AttachmentId;
	/**
	 * The receipt attachment and the uploaded voucher each keep their ID, name and URL as three
	 * separate strings, and the caller must keep them consistent.
	 */
	String AttachmentName;
	String AttachmentUrl;

	/**
	 * 字段：UploadAttachmentId、UploadAttachmentName、UploadAttachmentUrl
	 * 含义：上传凭证
	 */
	String UploadAttachmentId;
	String UploadAttachmentName;
	String UploadAttachmentUrl;

	/**
	 * 字段：CreatedTime
	 * 含义：创建时间
	 * 格式：yyyy-mm-dd hh:mi:ss
	 */
	String CreatedTime;
	
	/**
	 * 字段：CreatedUser
	 * 含义：创建人
	 */
	String CreatedUser;
	
	/**
	 * 字段：Describe
	 * 含义：描述
	 */
	String Describe;
	
	/**
	 * 字段：Projectid
	 * 含义：项目标识
	 */
	String Projectid;
	
	/**
	 * 字段：ProjectName
	 * 含义：项目名称
	 */
	String ProjectName;
	
	/**
	 * 字段：HouseApplyTempDatas
	 * 含义：房间信息
	 */
	ArrayList<HouseApplyTempData> HouseApplyTempDatas;
	
	/**
	 * 字段：HouseProcesss
	 * 含义：审批记录
	 */
	ArrayList<ApplyProcesse> HouseProcesss;
	/**
	 * 字段：DeleteCount
	 * 含义：是否可以删除
	 */
	String DeleteCount;
	
	/**
	 * 字段：ViewStatus
	 * 含义：是否可以查看 
	 * 格式：0 未查看 1 已查看未签字 2 已签字 3 拒签
	 */
	String ViewStatus;
	
	/**
	 * ViewStatus is text in the 0 to 3 scheme described on the field; nothing here rejects other
	 * values.
	 */
	public String getViewStatus() {
		return ViewStatus;
	}

	public void setViewStatus(String viewStatus) {
		ViewStatus = viewStatus;
	}

	/**
	 * DeleteCount is returned as stored; this class does not interpret it as a flag or a number.
	 */
	public String getDeleteCount() {
		return DeleteCount;
	}

	public void setDeleteCount(String deleteCount) {
		DeleteCount = deleteCount;
	}

	public String getApplyNum() {
		return ApplyNum;
	}

	public void setApplyNum(String applyNum) {
		ApplyNum = applyNum;
	}

	public String getApplyType() {
		return ApplyType;
	}

	public void setApplyType(String applyType) {
		ApplyType = applyType;
	}

	public String getApplyTypeCode() {
		return ApplyTypeCode;
	}

	public void setApplyTypeCode(String applyTypeCode) {
		ApplyTypeCode = applyTypeCode;
	}

	public String getApplyTypeText() {
		return ApplyTypeText;
	}

	public void setApplyTypeText(String applyTypeText) {
		ApplyTypeText = applyTypeText;
	}

	public String getApprovalNode() {
		return ApprovalNode;
	}

	public void setApprovalNode(String approvalNode) {
		ApprovalNode = approvalNode;
	}

	public String getApprovalNodeLevel() {
		return ApprovalNodeLevel;
	}

	public void setApprovalNodeLevel(String approvalNodeLevel) {
		ApprovalNodeLevel = approvalNodeLevel;
	}

	public String getApprovalNodeName() {
		return ApprovalNodeName;
	}

	public void setApprovalNodeName(String approvalNodeName) {
		ApprovalNodeName = approvalNodeName;
	}

	public String getApprovalState() {
		return ApprovalState;
	}

	public void setApprovalState(String approvalState) {
		ApprovalState = approvalState;
	}

	public String getApprovalStateCode() {
		return ApprovalStateCode;
	}

	public void setApprovalStateCode(String approvalStateCode) {
		ApprovalStateCode = approvalStateCode;
	}

	public String getApprovalStateText() {
		return ApprovalStateText;
	}

	public void setApprovalStateText(String approvalStateText) {
		ApprovalStateText = approvalStateText;
	}

	public String getAttachmentId() {
		return AttachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		AttachmentId = attachmentId;
	}

	public String getAttachmentName() {
		return AttachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		AttachmentName = attachmentName;
	}

	public String getAttachmentUrl() {
		return AttachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		AttachmentUrl = attachmentUrl;
	}

	public String getCreatedTime() {
		return CreatedTime;
	}

	public void setCreatedTime(String createdTime) {
		CreatedTime = createdTime;
	}

	public String getCreatedUser() {
		return CreatedUser;
	}

	public void setCreatedUser(String createdUser) {
		CreatedUser = createdUser;
	}

	public String getDescribe() {
		return Describe;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getProjectid() {
		return Projectid;
	}

	public void setProjectid(String projectid) {
		Projectid = projectid;
	}

	public String getUploadAttachmentId() {
		return UploadAttachmentId;
	}

	public void setUploadAttachmentId(String uploadAttachmentId) {
		UploadAttachmentId = uploadAttachmentId;
	}

	public String getUploadAttachmentName() {
		return UploadAttachmentName;
	}

	public void setUploadAttachmentName(String uploadAttachmentName) {
		UploadAttachmentName = uploadAttachmentName;
	}

	public String getUploadAttachmentUrl() {
		return UploadAttachmentUrl;
	}

	public void setUploadAttachmentUrl(String uploadAttachmentUrl) {
		UploadAttachmentUrl = uploadAttachmentUrl;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing rooms through the result
	 * changes this object. It is null until setHouseApplyTempDatas runs.
	 */
	public ArrayList<HouseApplyTempData> getHouseApplyTempDatas() {
		return HouseApplyTempDatas;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up here; null is
	 * accepted.
	 */
	public void setHouseApplyTempDatas(
			ArrayList<HouseApplyTempData> houseApplyTempDatas) {
		HouseApplyTempDatas = houseApplyTempDatas;
	}

	/**
	 * Same sharing as the room list: the returned approval-record list is the stored instance, or
	 * null if it was never set.
	 */
	public ArrayList<ApplyProcesse> getHouseProcesss() {
		return HouseProcesss;
	}

	public void setHouseProcesss(ArrayList<ApplyProcesse> houseProcesss) {
		HouseProcesss = houseProcesss;
	}
	
	
	
	
}
