/*
 * Holds one track record entry: the record text, the ID of the user who made it and its time, all
 * as strings. Each accessor carries a @JSONField name matching the capitalised field, so fastjson
 * reads and writes the keys TrackRecord, TrackUserID and TrackTime rather than keys derived from
 * the bean property names.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class TrackRecordObject {
    private String TrackRecord;
    private String TrackUserID;
    private String TrackTime;

    @JSONField(name = "TrackRecord")
    public String getTrackRecord() {
        return TrackRecord;
    }

    @JSONField(name = "TrackRecord")
    public void setTrackRecord(String trackRecord) {
        TrackRecord = trackRecord;
    }

    @JSONField(name = "TrackUserID")
    public String getTrackUserID() {
        return TrackUserID;
    }

    @JSONField(name = "TrackUserID")
    public void setTrackUserID(String trackUserID) {
        TrackUserID = trackUserID;
    }

    @JSONField(name = "TrackTime")
    public String getTrackTime() {
        return TrackTime;
    }

    @JSONField(name = "TrackTime")
    public void setTrackTime(String trackTime) {
        TrackTime = trackTime;
    }
}
