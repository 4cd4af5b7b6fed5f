/*
 * Holds one offline message record: ids for the message, sender, receiver and group, send and
 * receive times, text and origin, a type code, four status flags and userList. Every member is a
 * plain getter or setter, apart from toString. The class does not implement Serializable and
 * defines no equals or hashCode. Two beans with the same msgId are therefore distinct objects in
 * any collection.
 */
package com.pelrolio.palmtop.model;

public class OffLineMessageBean {

	private String msgId;
	/**
	 * sendUserId is a String while receiveUserId is an int, so comparing the two needs a
	 * conversion first.
	 */
	private String sendUserId;
    private int receiveUserId;
    private int groupId;
    /**
     * Plain int with no unit applied here; callers that set and read it must agree on the unit.
     */
    private int sendTime;
    private int recvTime;
    private String msgDetail;
    private String msgOrigin;
    private int msgType;
    private boolean isReceived;
    private boolean isReaded;
    private boolean isCancel;
	private boolean isReadCancel;

    /**
     * Held as a single int value.
     */
    private int userList;

	@Override
	public String toString() {
		// Lists every field, with strings in single quotes, so a null msgDetail prints as
		// msgDetail='null'.
		return "OffLineMessageBean{msgId='" + msgId + "', sendUserId='" + sendUserId + "', receiveUserId="
				+ receiveUserId + ", groupId=" + groupId + ", sendTime=" + sendTime + ", recvTime=" + recvTime
				+ ", msgDetail='" + msgDetail + "', msgOrigin='" + msgOrigin + "', msgType=" + msgType + ", isReceived="
				+ isReceived + ", isReaded=" + isReaded + ", isCancel=" + isCancel + ", isReadCancel=" + isReadCancel
				+ ", userList=" + userList + "}";
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public int getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(int receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getSendTime() {
		return sendTime;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	public int getRecvTime() {
		return recvTime;
	}

	public void setRecvTime(int recvTime) {
		this.recvTime = recvTime;
	}

	public String getMsgDetail() {
		return msgDetail;
	}

	public void setMsgDetail(String msgDetail) {
		this.msgDetail = msgDetail;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Boolean accessors use the is/set pattern, so JavaBeans introspection exposes property
	 * received, and likewise readed, cancel and readCancel, not isReceived.
	 */
	public boolean isReceived() {
		return isReceived;
	}

	public void setReceived(boolean isReceived) {
		this.isReceived = isReceived;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public boolean isReadCancel() {
		return isReadCancel;
	}

	public void setReadCancel(boolean isReadCancel) {
		this.isReadCancel = isReadCancel;
	}

	public int getUserList() {
		return userList;
	}

	public void setUserList(int userList) {
		this.userList = userList;
	}

	public String getMsgOrigin() {
		return msgOrigin;
	}

	public void setMsgOrigin(String msgOrigin) {
		this.msgOrigin = msgOrigin;
	}

}
