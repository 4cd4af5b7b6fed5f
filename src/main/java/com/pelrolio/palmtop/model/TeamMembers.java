/*
 * Describes one member of a team: the team id and member id, the employee's profile strings, and a
 * status code for the member's role. It defines no equals or hashCode, so two objects holding the
 * same imTeamId and imId stay distinct in sets and maps. TeamInfo and User, by contrast, compare
 * by their ids.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class TeamMembers implements Serializable {

	private static final long serialVersionUID = -6363144724030636875L;
	/**
	 * The ids are boxed Longs and may be null until set, so unboxing them without a check throws
	 * NullPointerException.
	 */
	private Long imTeamId;// 群id
	private Long imId;// 群人员ID职员ID
	private String empName;// 职员姓名
	private String empNo;// 职员工号
	private String empEname;// 职员英文名
	private String empSex;// 职员性别
	private String empDept;// 职员部门
	private String empAddr;// 职员地址
	private String empTel;// 职员电话
	private String empMail;// 职员邮箱
	private String empHead;// 头像
	private String empNote;// 简介
	/**
	 * As an int, status reads 0 when never set, which under these codes means an ordinary member
	 * rather than an admin or creator.
	 */
	private int status;// 群成员类型：0：成员   1：管理员   2：创建者

	public Long getImTeamId() {
		return imTeamId;
	}

	public void setImTeamId(Long imTeamId) {
		this.imTeamId = imTeamId;
	}

	public Long getImId() {
		return imId;
	}

	public void setImId(Long imId) {
		this.imId = imId;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getEmpEname() {
		return empEname;
	}

	public void setEmpEname(String empEname) {
		this.empEname = empEname;
	}

	public String getEmpSex() {
		return empSex;
	}

	public void setEmpSex(String empSex) {
		this.empSex = empSex;
	}

	public String getEmpDept() {
		return empDept;
	}

	public void setEmpDept(String empDept) {
		this.empDept = empDept;
	}

	public String getEmpAddr() {
		return empAddr;
	}

	public void setEmpAddr(String empAddr) {
		this.empAddr = empAddr;
	}

	public String getEmpTel() {
		return empTel;
	}

	public void setEmpTel(String empTel) {
		this.empTel = empTel;
	}

	public String getEmpMail() {
		return empMail;
	}

	public void setEmpMail(String empMail) {
		this.empMail = empMail;
	}

	public String getEmpHead() {
		return empHead;
	}

	public void setEmpHead(String empHead) {
		this.empHead = empHead;
	}

	public String getEmpNote() {
		return empNote;
	}

	public void setEmpNote(String empNote) {
		this.empNote = empNote;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * String fields are wrapped in single quotes, while the ids and status print bare, so a null
	 * name shows as 'null'.
	 */
	@Override
	public String toString() {
		return "TeamMembers{" +
				"imTeamId=" + imTeamId +
				", imId=" + imId +
				", empName='" + empName + '\'' +
				", empNo='" + empNo + '\'' +
				", empEname='" + empEname + '\'' +
				", empSex='" + empSex + '\'' +
				", empDept='" + empDept + '\'' +
				", empAddr='" + empAddr + '\'' +
				", empTel='" + empTel + '\'' +
				", empMail='" + empMail + '\'' +
				", empHead='" + empHead + '\'' +
				", empNote='" + empNote + '\'' +
				", status=" + status +
				'}';
	}
}
