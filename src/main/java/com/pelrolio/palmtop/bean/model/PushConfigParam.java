/*
 * Carries the same four push settings as PushConfigObject, but every value is a String for JSON
 * transport under pinned keys. The fields are public as well as having accessors. This class does
 * no conversion, so turning "true" into true or "8" into 8 is the caller's job, and a malformed
 * value passes through unchanged.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PushConfigParam {

    public String PushEnabled;
    public String NoDisturbEnabled;
    /**
     * StartTime and EndTime are Strings here, while PushConfigObject stores them as ints, so they
     * need parsing when copied across.
     */
    public String StartTime;
    public String EndTime;

    @JSONField(name = "PushEnabled")
    public String getPushEnabled() {
        return PushEnabled;
    }

    @JSONField(name = "PushEnabled")
    public void setPushEnabled(String pushEnabled) {
        PushEnabled = pushEnabled;
    }

    @JSONField(name = "NoDisturbEnabled")
    public String getNoDisturbEnabled() {
        return NoDisturbEnabled;
    }

    @JSONField(name = "NoDisturbEnabled")
    public void setNoDisturbEnabled(String noDisturbEnabled) {
        NoDisturbEnabled = noDisturbEnabled;
    }

    @JSONField(name = "StartTime")
    public String getStartTime() {
        return StartTime;
    }

    @JSONField(name = "StartTime")
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    @JSONField(name = "EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
