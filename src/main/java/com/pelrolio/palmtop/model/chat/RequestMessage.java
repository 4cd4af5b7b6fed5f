/*
 * Holds one request message between a sender and a receiver. It carries their ids and times, the
 * message type, the sender's name, head, number, mail and ename, a friend-group value for each
 * side, and two decision fields. It is a plain bean extending BaseModel: getters return and
 * setters store fields unchanged, and toString prints every field.
 */
package com.pelrolio.palmtop.model.chat;

import com.pelrolio.palmtop.model.BaseModel;

public class RequestMessage extends BaseModel {

	/**
	 * Explicit serialization version. Changing it stops previously serialized instances from
	 * loading with Java serialization.
	 */
	private static final long serialVersionUID = -4123839784293037306L;

	private Long sendEmpId;
	private Long recvEmpId;
	private Long sendTime;
	private Long recvTime;
	private Integer msgType;
	private String senderName;
	private String senderHead;
	private String senderNo;
	private String senderMail;
	private String senderFriendGroup;
	private String recverFriendGroup;
	private String senderEname;
	/**
	 * If never set, this stays at Java's default 0, which the note counts as agreed or refused. A
	 * request that is still pending must be given setOperateStatus(1) explicitly.
	 */
	private int operateStatus;// 0 : 已同意 或者已拒绝 1：代表未处理
	/**
	 * Starts at -1 rather than Java's default 0. This lets a value never passed through setIsAgree
	 * be told apart from a stored 0 or 1.
	 */
	private int isAgree = -1;

	public Long getSendEmpId() {
		return sendEmpId;
	}

	public void setSendEmpId(Long sendEmpId) {
		this.sendEmpId = sendEmpId;
	}

	public Long getRecvEmpId() {
		return recvEmpId;
	}

	public void setRecvEmpId(Long recvEmpId) {
		this.recvEmpId = recvEmpId;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	public Long getRecvTime() {
		return recvTime;
	}

	public Integer getMsgType() {
		return msgType;
	}

	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public void setRecvTime(Long recvTime) {
		this.recvTime = recvTime;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderHead() {
		return senderHead;
	}

	public void setSenderHead(String senderHead) {
		this.senderHead = senderHead;
	}

	public String getSenderNo() {
		return senderNo;
	}

	public void setSenderNo(String senderNo) {
		this.senderNo = senderNo;
	}

	public String getSenderMail() {
		return senderMail;
	}

	public void setSenderMail(String senderMail) {
		this.senderMail = senderMail;
	}

	public String getSenderFriendGroup() {
		return senderFriendGroup;
	}

	public void setSenderFriendGroup(String senderFriendGroup) {
		this.senderFriendGroup = senderFriendGroup;
	}

	public String getRecverFriendGroup() {
		return recverFriendGroup;
	}

	public void setRecverFriendGroup(String recverFriendGroup) {
		this.recverFriendGroup = recverFriendGroup;
	}

	public String getSenderEname() {
		return senderEname;
	}

	public void setSenderEname(String senderEname) {
		this.senderEname = senderEname;
	}

	public int getOperateStatus() {
		return operateStatus;
	}

	public void setOperateStatus(int operateStatus) {
		this.operateStatus = operateStatus;
	}

	public int getIsAgree() {
		return isAgree;
	}

	public void setIsAgree(int isAgree) {
		this.isAgree = isAgree;
	}

	@Override
	public String toString() {
		// String fields are quoted, while ids, times and status numbers are not. A null sender
		// field prints as 'null' inside quotes.
		return "RequestMessage{" + "sendEmpId=" + sendEmpId
				+ ", recvEmpId=" + recvEmpId + ", sendTime=" + sendTime
				+ ", recvTime=" + recvTime + ", msgType=" + msgType
				+ ", senderName='" + senderName + '\'' + ", senderHead='"
				+ senderHead + '\'' + ", senderNo='" + senderNo + '\''
				+ ", senderMail='" + senderMail + '\'' + ", senderFriendGroup='"
				+ senderFriendGroup + '\'' + ", recverFriendGroup='"
				+ recverFriendGroup + '\'' + ", senderEname='" + senderEname
				+ '\'' + ", operateStatus=" + operateStatus + ", isAgree="
				+ isAgree + '}';
	}
}
