/*
 * Holds a group notification addressed to one user: who sent it, to whom, which group it names
 * with its display name, the sender's stated reason and name, the receiver's handling status and
 * the send time. Plain getters and setters expose each field; toString prints them all for
 * debugging.
 */
package com.pelrolio.palmtop.model.chat;

import com.pelrolio.palmtop.model.BaseModel;

/**
 * 群组通知消息实体
 * 
 * @ClassName: TeamRequestMessage
 */
public class TeamRequestMessage extends BaseModel {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Identifies the user who received this notification. It is kept separately from recvEmpId,
	 * which holds the receiving employee.
	 */
	private Long userImId;// 接收到消息人id
	private Long sendEmpId;// 发送人员工id
	private Long recvEmpId;// 接收人员工id
	private Long teamId;// 讨论组id
	private String teamName;// 讨论组名称
	private String sendEmpReason;// 发送原因
	private String sendEmpName;// 发送人员工名称
	/**
	 * Primitive int, so a notification that was never acted on reads 0 until it is set.
	 */
	private int operationStatus;// 被操作人同意状态
	private Long sendTime;// 发送时间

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

	public Long getTeamId() {
		return teamId;
	}

	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getSendEmpReason() {
		return sendEmpReason;
	}

	public void setSendEmpReason(String sendEmpReason) {
		this.sendEmpReason = sendEmpReason;
	}

	public String getSendEmpName() {
		return sendEmpName;
	}

	public void setSendEmpName(String sendEmpName) {
		this.sendEmpName = sendEmpName;
	}

	public int getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		this.operationStatus = operationStatus;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the userImId
	 */
	public Long getUserImId() {
		return userImId;
	}

	/**
	 * @param userImId
	 *            the userImId to set
	 */
	public void setUserImId(Long userImId) {
		this.userImId = userImId;
	}

	@Override
	public String toString() {
		// Includes every field; the string fields are quoted so that empty and null values can be
		// told apart.
		return "TeamRequestMessage{" +
				"id=" + id +
				", sendEmpId=" + sendEmpId +
				", recvEmpId=" + recvEmpId +
				", teamId=" + teamId +
				", teamName='" + teamName + '\'' +
				", sendEmpReason='" + sendEmpReason + '\'' +
				", sendEmpName='" + sendEmpName + '\'' +
				", operationStatus=" + operationStatus +
				", sendTime=" + sendTime +
				", userImId=" + userImId +
				'}';
	}
}
