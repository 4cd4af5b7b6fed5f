/*
 * Holds one row of the hidden-danger alarm list: the device and its position, the project, the
 * push message, the trigger and handling times, and the warning state. Every field is a String
 * apart from Flag, which is a primitive boolean, and every member is a plain getter or setter with
 * no checks or conversion.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 隐患列表数据类
 */
public class EventAlarmListObject {
    private String DeviceName;
    private String DevicePosition;
    /**
     * A primitive boolean starts as false and can never be null, so a value that was never set
     * cannot be told apart from an explicit false.
     */
    private boolean Flag;
    private String HandleReason;
    private String HandleTime;
    private String ID;
    private String ProjectID;
    private String ProjectText;
    private String PushDesc;
    private String PushInfo;
    /**
     * TriggerTime and HandleTime stay as text, and like HandleReason they read as null until set.
     */
    private String TriggerTime;
    /**
     * WarnState, WarnStateCode and WarnStateText are stored separately and nothing here derives
     * one from another, so whoever fills the object must set each one that callers read.
     */
    private String WarnState;
    private String WarnStateCode;
    private String WarnStateText;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getDevicePosition() {
        return DevicePosition;
    }

    public void setDevicePosition(String devicePosition) {
        DevicePosition = devicePosition;
    }

    /**
     * The boolean accessor uses the is prefix, so bean-style tools see this property under the
     * name flag.
     */
    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

    public String getHandleReason() {
        return HandleReason;
    }

    public void setHandleReason(String handleReason) {
        HandleReason = handleReason;
    }

    public String getHandleTime() {
        return HandleTime;
    }

    public void setHandleTime(String handleTime) {
        HandleTime = handleTime;
    }

    public String getID() {
        return ID;
    }

    /**
     * this.ID is needed because the parameter shadows the field; without it the assignment would
     * not reach the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectText() {
        return ProjectText;
    }

    public void setProjectText(String projectText) {
        ProjectText = projectText;
    }

    public String getPushDesc() {
        return PushDesc;
    }

    public void setPushDesc(String pushDesc) {
        PushDesc = pushDesc;
    }

    public String getPushInfo() {
        return PushInfo;
    }

    public void setPushInfo(String pushInfo) {
        PushInfo = pushInfo;
    }

    public String getTriggerTime() {
        return TriggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        TriggerTime = triggerTime;
    }

    public String getWarnState() {
        return WarnState;
    }

    public void setWarnState(String warnState) {
        WarnState = warnState;
    }

    public String getWarnStateCode() {
        return WarnStateCode;
    }

    public void setWarnStateCode(String warnStateCode) {
        WarnStateCode = warnStateCode;
    }

    public String getWarnStateText() {
        return WarnStateText;
    }

    public void setWarnStateText(String warnStateText) {
        WarnStateText = warnStateText;
    }
}
