/*
 * Holds three strings for a group (an identifier, a name and the member identifiers), with no
 * logic; the members are kept as one string rather than as a list.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class QMSBuildGroup implements Serializable {
	/**
	 * With the fixed value -1L, a change to the fields is not caught as a version mismatch.
	 */
	private static final long serialVersionUID = -1L;
	
	private String teamImidQMS;//组标识
	private String teamNameQMS;//组名称
	private String teamFriendsQMS;//组成员标识
	
	public String getTeamImidQMS() {
		return teamImidQMS;
	}
	public void setTeamImidQMS(String teamImidQMS) {
		this.teamImidQMS = teamImidQMS;
	}
	public String getTeamNameQMS() {
		return teamNameQMS;
	}
	public void setTeamNameQMS(String teamNameQMS) {
		this.teamNameQMS = teamNameQMS;
	}
	public String getTeamFriendsQMS() {
		return teamFriendsQMS;
	}
	public void setTeamFriendsQMS(String teamFriendsQMS) {
		this.teamFriendsQMS = teamFriendsQMS;
	}	
}
