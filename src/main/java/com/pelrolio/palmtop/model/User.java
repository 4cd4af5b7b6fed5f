/*
 * Represents an employee account with profile fields, paging fields for list queries, availability
 * flags, and password fields. Equality and hashing rest only on imId. Two User objects with the
 * same id but different profile data are therefore interchangeable in sets and maps, and two
 * objects with a null imId also count as equal.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class User implements Serializable {

	private static final long serialVersionUID = -2892081404793552647L;
	public static final String EVENT_TEAM_NUMBER="EVENT_TEAM_NUMBER";
	public static final String EVENT_FRIEND_INFO_ = "EVENT_FRIEND_INFO_";
	private Long imId;// 职员ID
	private String empName;// 职员姓名
	private String empNo;// 职员工号
	private String empEname;// 职员英文名
	private String empSex;// 职员性别
	private String empDept;// 职员部门
	private String empAddr;// 职员地址
	private String empTel;// 职员固定电话
	private String empMPhone;// 职员手机
	private String empMail;// 职员邮箱
	private String empHead;// 头像
	private String empNote;// 简介
	/**
	 * The four paging fields are set independently; nothing here computes totalPage from rowCount
	 * and pageSize, so callers must keep them consistent. For example, 45 rows at 10 per page
	 * implies 5 pages.
	 */
	private int pageSize;// 分页大小
	private int pageIndex;// ：页数，从0开始
	private int rowCount;// ：数据总行数
	private int totalPage;// ：总页数
	private String empEnable;// ：是否可用
	private String empFlag;// ：是否可用
	private String empPassword;
	/**
	 * Explicitly set to 0, which is also the int default, so a new User always starts with
	 * rPassword at 0.
	 */
	private int rPassword=0;
	private String buildingName;//楼房名称
	private String houseNum;//房间号

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getHouseNum() {
		return houseNum;
	}

	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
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

	public String getEmpTel() {
		return empTel;
	}

	public void setEmpTel(String empTel) {
		this.empTel = empTel;
	}

	public String getEmpMPhone() {
		return empMPhone;
	}

	public void setEmpMPhone(String empMPhone) {
		this.empMPhone = empMPhone;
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

	public void setEmpEname(String empEname) {
		this.empEname = empEname;
	}

	public String getEmpEname() {
		return empEname;
	}

	public void setEmpAddr(String empAddr) {
		this.empAddr = empAddr;
	}

	public String getEmpAddr() {
		return empAddr;
	}

	public String getEmpEnable() {
		return empEnable;
	}

	public void setEmpEnable(String empEnable) {
		this.empEnable = empEnable;
	}

	public String getEmpFlag() {
		return empFlag;
	}

	public void setEmpFlag(String empFlag) {
		this.empFlag = empFlag;
	}

	public String getEmpPassword() {
		return empPassword;
	}

	public void setEmpPassword(String empPassword) {
		this.empPassword = empPassword;
	}

	/**
	 * The accessor names keep the lower-case r, so bean tooling sees the property as rPassword and
	 * finds these methods as getrPassword/setrPassword.
	 */
	public int getrPassword() {
		return rPassword;
	}

	public void setrPassword(int rPassword) {
		this.rPassword = rPassword;
	}

	@Override
	public String toString() {
		return "User{" +
				"imId=" + imId +
				", empName='" + empName + '\'' +
				", empNo='" + empNo + '\'' +
				", empEname='" + empEname + '\'' +
				", empSex='" + empSex + '\'' +
				", empDept='" + empDept + '\'' +
				", empAddr='" + empAddr + '\'' +
				", empTel='" + empTel + '\'' +
				", empMPhone='" + empMPhone + '\'' +
				", empMail='" + empMail + '\'' +
				", empHead='" + empHead + '\'' +
				", empNote='" + empNote + '\'' +
				", pageSize=" + pageSize +
				", pageIndex=" + pageIndex +
				", rowCount=" + rowCount +
				", totalPage=" + totalPage +
				", empEnable='" + empEnable + '\'' +
				", empFlag='" + empFlag + '\'' +
				", empPassword='" + empPassword + '\'' +
				", rPassword=" + rPassword +
				", buildingName='" + buildingName + '\'' +
				", houseNum='" + houseNum + '\'' +
				'}';
	}

	/**
	 * Hashes only imId: null gives 31*1+0 = 31, and imId 7 gives 31*1+7 = 38.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((imId == null) ? 0 : imId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes rather than using instanceof means a subclass instance never
		// equals a plain User.
		if (getClass() != obj.getClass())
			return false;
		User other = (User) obj;
		// Two null ids count as equal, and a null id never equals a non-null one.
		if (imId == null) {
			if (other.imId != null)
				return false;
		} else if (!imId.equals(other.imId))
			return false;
		return true;
	}

}
