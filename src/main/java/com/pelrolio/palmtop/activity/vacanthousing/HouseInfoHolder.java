/*
 * Plain holder of the user's push settings, read and written only through its getters and setters.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

/** The user's push settings: on/off, do-not-disturb and the hours pushes may arrive. */
public class HouseInfoHolder {
	/**
	 * The push hours are plain ints with no range check, and both default to 0.
	 */
	private int startPushTime, endPushTime;
	/**
	 * The flags are boxed Booleans, so they stay null until set, and unboxing an unset one into a
	 * boolean throws a NullPointerException.
	 */
	private Boolean pushIsOn, noDisturbIsOn;

	public int getStartPushTime() { return startPushTime; }
	public void setStartPushTime(int startPushTime) { this.startPushTime = startPushTime; }
	public int getEndPushTime() { return endPushTime; }
	public void setEndPushTime(int endPushTime) { this.endPushTime = endPushTime; }
	public Boolean getPushIsOn() { return pushIsOn; }
	public void setPushIsOn(Boolean pushIsOn) { this.pushIsOn = pushIsOn; }
	public Boolean getNoDisturbIsOn() { return noDisturbIsOn; }
	public void setNoDisturbIsOn(Boolean noDisturbIsOn) { this.noDisturbIsOn = noDisturbIsOn; }
}
