/*
 * A Serializable bean for one attendance day of one employee. It holds the work date, weekday,
 * three display time strings, employee and shift ids, a day type, late and early-leave minutes,
 * hours away and a status. Each getter returns its field unchanged and each setter stores its
 * argument with no checks, so unset strings stay null and unset numbers stay 0.
 */
package com.pelrolio.palmtop.model.office;

import java.io.Serializable;

public class DayReportMBO implements Serializable{
	
	
	/**
	 * 序列化
	*/
	private static final long serialVersionUID = 1L;
	/**
	 * 工作日期
	 */
	private String workDate;
	
	/**
	 * showDayTime1 to showDayTime3 are separate free-form strings. Nothing here links them to
	 * workDate or to one another.
	 */
	private String showDayTime1;
	
	private String showDayTime2;
	
	private String showDayTime3;
	
	/**
	 * 人员编号
	 */
	private String empNo;
	
	/**
	 * 班别编号
	 */
	private String bizId;
	
	/**
	 * 打卡日期类型
	 */
	private int dayType;
	
	/**
	 * 迟到分钟
	 */
	private float lateMinute;
	
	/**
	 * 早退分钟
	 */
	private float earlyLeaveMinute;
	
	/**
	 * 离岗时间，小时
	 */
	private float awayHour;
	
	/**
	  * 星期
	 */
	private String week;
	/**
	 * 考勤状态
	 */
	private int attStatus;
	
	/**
	 * Minutes and hours are floats, so fractional values such as 2.5 are kept exactly as given.
	 * Negative values are not rejected.
	 */
	public float getLateMinute() {
		return lateMinute;
	}
	public void setLateMinute(float lateMinute) {
		this.lateMinute = lateMinute;
	}

	public String getShowDayTime1() {
		return showDayTime1;
	}
	public void setShowDayTime1(String showDayTime1) {
		this.showDayTime1 = showDayTime1;
	}
	public String getShowDayTime3() {
		return showDayTime3;
	}
	public void setShowDayTime3(String showDayTime3) {
		this.showDayTime3 = showDayTime3;
	}
	public String getWorkDate() {
		return workDate;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public String getShowDayTime2() {
		return showDayTime2;
	}
	public void setShowDayTime2(String showDayTime2) {
		this.showDayTime2 = showDayTime2;
	}
	/**
	 * 考勤状态
	 */
	public int getAttStatus() {
		return attStatus;
	}
	/**
	 * 考勤状态
	 */
	public void setAttStatus(int attStatus) {
		this.attStatus = attStatus;
	}
	public float getEarlyLeaveMinute() {
		return earlyLeaveMinute;
	}
	public void setEarlyLeaveMinute(float earlyLeaveMinute) {
		this.earlyLeaveMinute = earlyLeaveMinute;
	}
	public String getEmpNo() {
		return empNo;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	/**
	 * 打卡日期类型
	 */
	public int getDayType() {
		// dayType and attStatus are plain int codes whose meanings are not defined in this class;
		// any int is accepted.
		return dayType;
	}
	/**
	 * 打卡日期类型
	 */
	public void setDayType(int dayType) {
		this.dayType = dayType;
	}
	public String getBizId() {
		return bizId;
	}
	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	/**
	 * 离岗时间，小时
	 */
	public float getAwayHour() {
		return awayHour;
	}
	/**
	 * 离岗时间，小时
	 */
	public void setAwayHour(float awayHour) {
		this.awayHour = awayHour;
	}
	/**
	 * 星期
	 * @return
	 */
	public String getWeek() {
		return week;
	}
	/**
	 * 星期
	 * @param week
	 */
	public void setWeek(String week) {
		this.week = week;
	}
	
}
