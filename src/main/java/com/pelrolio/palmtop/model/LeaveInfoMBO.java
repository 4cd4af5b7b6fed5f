/*
 * Holds leave balances as strings: a map of leave entries plus totals for usable leave, paid
 * leave, annual leave and leave already taken.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 假期实体类
 *
 */

public class LeaveInfoMBO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty HashMap, so getLeaveMap is non-null until setLeaveMap replaces it,
	 * possibly with null. The setter keeps the caller's map object itself, so later changes by the
	 * caller show up here.
	 */
	private Map<String, String> leaveMap = new HashMap<>();
	private String canLeaveSum; //假期合计可用天数
	private String canPaidLeave; //带薪假可用天数
	private String canAnnualLeave; //--> 年假
	private String haveLeaveSum; //--> 合计已休时间
	
	public Map<String, String> getLeaveMap() {
		return leaveMap;
	}

	public void setLeaveMap(Map<String, String> leaveMap) {
		this.leaveMap = leaveMap;
	}

	public String getCanLeaveSum() {
		return canLeaveSum;
	}

	public void setCanLeaveSum(String canLeaveSum) {
		this.canLeaveSum = canLeaveSum;
	}

	public String getCanPaidLeave() {
		return canPaidLeave;
	}

	public void setCanPaidLeave(String canPaidLeave) {
		this.canPaidLeave = canPaidLeave;
	}

	public String getCanAnnualLeave() {
		return canAnnualLeave;
	}

	public void setCanAnnualLeave(String canAnnualLeave) {
		this.canAnnualLeave = canAnnualLeave;
	}
	
	public String getHaveLeaveSum() {
		return haveLeaveSum;
	}

	public void setHaveLeaveSum(String haveLeaveSum) {
		this.haveLeaveSum = haveLeaveSum;
	}


}
