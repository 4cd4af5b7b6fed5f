/*
 * Carries push settings as a request body that fastjson maps to and from JSON, with each accessor
 * pair pinned to its capitalized key. Unlike the stored settings object, every value here is a
 * string, so the caller must turn a flag such as true into "true" and a start or end number into
 * text before setting it.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PushConfigParam {

    /**
     * PushEnabled : true
     * NoDisturbEnabled : true
     * StartTime :
     * EndTime :
     */

    public String PushEnabled;
    public String NoDisturbEnabled;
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
