/*
 * Holds one chat team's details as a serializable bean, along with string tags for team events and
 * a list of property names for filtering. Identity in equals and hashCode rests only on imTeamId
 * and userImId. Two instances with different names, counts or settings but the same pair of ids
 * therefore compare equal and hash alike. Changing either id while the object is a key in a hash
 * map or set leaves it in the wrong bucket.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class TeamInfo implements Serializable {

	private static final long serialVersionUID = -953326589709998238L;
	public static final String EVENT_TAG = "EVENT_TEAM_LIST";
	public static final String EVENT_CREATE_TEAM="EVENT_CREATE_TEAM";
	public static final String EVENT_GET_TEAM_INFO = "EVENT_GET_TEAM_INFO";
	/**
	 * Each entry matches a bean property name derived from a getter rather than a field name:
	 * "addCheck" comes from getAddCheck, while the field itself is teamAddCheck.
	 */
	public static final String[] filter = {"imTeamId", "teamName", "teamDesc",
			"teamTime", "imId", "limit", "addCheck", "addMethod"};// 过滤条件
	private Long imTeamId;// 群id
	private int id;// 数据库ID
	private String listF;
	private String teamName;// 群名称
	private String teamDesc;// 群简介
	private Long teamTime;// 创建时间
	private Long imId;// 群成员id
	/**
	 * Because this is a field initializer, a new instance reports 500 until setLimit replaces it;
	 * setLimit accepts null, and getLimit then returns null.
	 */
	private Long limit=new Long(500);//人数限制
	private int teamAddCheck;//群加人审核 0：所有人  1：验证
	private int teamAddMethod;//群加入方式：0：直接加入  1：申请加入
	private String enable;//是否可用 Y/N
	private TeamPersonSet personSet;//团队个人配置
	private Long userImId;
	private int userCount;//群人数
	private int teamStatus;//群状态：0：启用   1：删除
	private int teamType;//群类型：0：讨论组   1：群

	public int getTeamType() {
		return teamType;
	}

	// does not change teamType
	public void setTeamType(int teamType) {
	}

	public int getTeamStatus() {
		return teamStatus;
	}

	public void setTeamStatus(int teamStatus) {
		this.teamStatus = teamStatus;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getListF() {
		return listF;
	}

	public void setListF(String listF) {
		this.listF = listF;
	}

	/**
	 * Prints every field, including personSet through its own toString; string fields are wrapped
	 * in single quotes, and null references print as null.
	 */
	@Override
	public String toString() {
		return "TeamInfo{" +
				"imTeamId=" + imTeamId +
				", teamName='" + teamName + '\'' +
				", teamDesc='" + teamDesc + '\'' +
				", teamTime=" + teamTime +
				", imId=" + imId +
				", limit=" + limit +
				", teamAddCheck=" + teamAddCheck +
				", teamAddMethod=" + teamAddMethod +
				", enable='" + enable + '\'' +
				", personSet=" + personSet +
				", userImId=" + userImId +
				", userCount=" + userCount +
				", listF='" + listF + '\'' +
				", id=" + id +
				", teamStatus=" + teamStatus +
				", teamType=" + teamType +
				'}';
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

	public Long getTeamTime() {
		return teamTime;
	}

	public void setTeamTime(Long teamTime) {
		this.teamTime = teamTime;
	}

	public Long getImId() {
		return imId;
	}

	public void setImId(Long imId) {
		this.imId = imId;
	}

	public Long getLimit() {
		return limit;
	}

	public void setLimit(Long limit) {
		this.limit = limit;
	}

	/**
	 * The property is exposed as addCheck/addMethod, but the values are stored in
	 * teamAddCheck/teamAddMethod, so renaming either side breaks the match with the filter names.
	 */
	public int getAddCheck() {
		return teamAddCheck;
	}

	public void setAddCheck(int teamAddCheck) {
		this.teamAddCheck = teamAddCheck;
	}

	public int getAddMethod() {
		return teamAddMethod;
	}

	public void setAddMethod(int teamAddMethod) {
		this.teamAddMethod = teamAddMethod;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public Long getUserImId() {
		return userImId;
	}

	public void setUserImId(Long userImId) {
		this.userImId = userImId;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public TeamPersonSet getPersonSet() {
		return personSet;
	}

	public void setPersonSet(TeamPersonSet personSet) {
		this.personSet = personSet;
	}

	/**
	 * Folds imTeamId and then userImId with multiplier 31, counting null as 0: imTeamId 5 with
	 * userImId null gives 31*1+5 = 36, then 31*36+0 = 1116.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((imTeamId == null) ? 0 : imTeamId.hashCode());
		result = prime * result
				+ ((userImId == null) ? 0 : userImId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes means an instance of a subclass never equals a plain TeamInfo,
		// even when both ids match.
		if (getClass() != obj.getClass())
			return false;
		TeamInfo other = (TeamInfo) obj;
		// The null-safe check treats two nulls as a match and a null against a non-null as a
		// mismatch; userImId below follows the same pattern.
		if (imTeamId == null) {
			if (other.imTeamId != null)
				return false;
		} else if (!imTeamId.equals(other.imTeamId))
			return false;
		if (userImId == null) {
			if (other.userImId != null)
				return false;
		} else if (!userImId.equals(other.userImId))
			return false;
		return true;
	}

}
