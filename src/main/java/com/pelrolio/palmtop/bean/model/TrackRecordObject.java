/*
 * Holds one tracking entry: the work record text, the ID of the user who wrote it and the time it
 * was tracked, all strings serialised by fastjson under their capitalised names.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class TrackRecordObject {
        private String TrackRecord;  //工作记录
        private String TrackUserID; //记录人id
        /**
         * The time is kept as text, so its format is set by whoever fills it in, and nothing here
         * validates it.
         */
        private String TrackTime;  // 跟踪记录的时间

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
