/*
 * Stores one member's per-team setting (whether messages raise an alert or are muted), keyed by
 * its own id, a member id and a team id. Every field is a primitive int, so an unset field reads
 * 0, which for messageAlert means alerts are on.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class TeamPersonSet implements Serializable {

	private static final long serialVersionUID = -6724952408585172042L;
	private int id;//团队人员设置ID
	private int imId;//职员ID
	private int teamId;//团队人员ID
	private int messageAlert;//消息提醒：0：消息提醒    1：免打扰
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getMessageAlert() {
		return messageAlert;
	}
	public void setMessageAlert(int messageAlert) {
		this.messageAlert = messageAlert;
	}
	public int getImId() {
		return imId;
	}
	public void setImId(int imId) {
		this.imId = imId;
	}
	public int getTeamId() {
		return teamId;
	}
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
	
	
}
