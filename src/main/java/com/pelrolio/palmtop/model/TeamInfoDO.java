/*
 * Carries the parameters of a team query: a page number, a flag for restricting results to the
 * caller's own teams, a condition string and a user id. It also carries team fields and one member
 * id for the returned rows. There is no equals or hashCode, so instances compare by identity, and
 * toString lists every field in declaration order.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class TeamInfoDO implements Serializable {

	private static final long serialVersionUID = -8885064311340608250L;
	public static final String EVENT_TAG = "EVENT_TEAM_INFO_DB";
	/**
	 * Both pageIndex and isMyTeam are ints, so a fresh instance asks for page 0 with the flag at 0
	 * (not my teams).
	 */
	private int pageIndex; //当前页数
	private int isMyTeam; //是否是我的同时,0:否;1是;
	private String condition;
	private Long uid;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getIsMyTeam() {
		return isMyTeam;
	}

	public void setIsMyTeam(int isMyTeam) {
		this.isMyTeam = isMyTeam;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	// 群 : 个人
	private String teamImName;
	/**
	 * The member count is held as a String rather than a number, so callers must parse it before
	 * doing any arithmetic.
	 */
	private String teamPerCount;

	// 群
	private Long imTeamId;// 群id
	private String teamName;// 群名称
	private String teamDesc;// 群简介
	/**
	 * Unlike TeamInfo, limit has no default here, so a fresh instance returns null.
	 */
	private Long limit;// 人数限制

	// 个人
	private Long imId;// 群成员id

	public String getTeamImName() {
		return teamImName;
	}

	public void setTeamImName(String teamImName) {
		this.teamImName = teamImName;
	}

	public String getTeamPerCount() {
		return teamPerCount;
	}

	public void setTeamPerCount(String teamPerCount) {
		this.teamPerCount = teamPerCount;
	}

	public Long getImTeamId() {
		return imTeamId;
	}

	public void setImTeamId(Long imTeamId) {
		this.imTeamId = imTeamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamDesc() {
		return teamDesc;
	}

	public void setTeamDesc(String teamDesc) {
		this.teamDesc = teamDesc;
	}

	public Long getLimit() {
		return limit;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	public Long getImId() {
		return imId;
	}

	public void setImId(Long imId) {
		this.imId = imId;
	}

	@Override
	public String toString() {
		return "TeamInfoDO [pageIndex="
				+ pageIndex + ", isMyTeam=" + isMyTeam + ", condition="
				+ condition + ", uid=" + uid + ", teamImName=" + teamImName
				+ ", teamPerCount=" + teamPerCount + ", imTeamId=" + imTeamId
				+ ", teamName=" + teamName + ", teamDesc=" + teamDesc
				+ ", limit=" + limit + ", imId=" + imId + "]";
	}

}
