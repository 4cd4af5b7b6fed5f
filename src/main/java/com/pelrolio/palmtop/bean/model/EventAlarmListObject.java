/*
 * Carries one event alarm entry: the device and its position, the project, push text, trigger and
 * handling times, and the warning state, with a getter and setter for each field. Every value is a
 * String except the primitive Flag, and nothing here links or validates the fields.
 */
package com.pelrolio.palmtop.bean.model;

public class EventAlarmListObject {

    private String DeviceName;
    private String DevicePosition;
    /**
     * As a primitive boolean, Flag can never be null and reads false until setFlag(true) is
     * called. Its accessor is isFlag, so bean-style tools see a property named flag.
     */
    private boolean Flag;
    private String HandleReason;
    private String HandleTime;
    private String ID;
    private String ProjectID;
    private String ProjectText;
    private String PushDesc;
    private String PushInfo;
    private String TriggerTime;
    /**
     * WarnState, WarnStateCode and WarnStateText are set independently, so keeping them in
     * agreement is up to the caller.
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
     * The parameter shadows the field, so this. is what makes the assignment reach the field.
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
