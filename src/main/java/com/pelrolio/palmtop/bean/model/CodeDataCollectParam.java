/*
 * Request body for submitting a reading: the user id, the instrument id and one records object
 * holding begin time, end time, current reading and reading date. Only the nested class's
 * accessors carry fastjson JSONField names, which fix those four keys to their capitalized
 * spelling. The outer three accessors have no annotation, so their keys come from the accessor
 * names. Everything is a string and nothing is validated.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CodeDataCollectParam {

    /**
     * UserId : //cf5ef314-83c1-4a43-a5e8-6c7ae3f6a250
     * instrumentID : //512e56ba-2961-40b5-9217-6f6f99b1dd26
     * records : [{"BeginTime":"2018/09/01 00:00:00","EndTime":"2018/09/01 00:00:00","ReadingCurrent":"1","ReadingDate":"2018/09/01"}]
     */

    private String UserId;
    private String instrumentID;
    /**
     * The field and its nested type are both named records; the accessors below spell the type out
     * in full.
     */
    private records records;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    /**
     * Returns the held records object or null; callers should check before reading its fields.
     */
    public com.pelrolio.palmtop.bean.model.CodeDataCollectParam.records getRecords() {
        return records;
    }

    public void setRecords(com.pelrolio.palmtop.bean.model.CodeDataCollectParam.records records) {
        this.records = records;
    }

    /**
     * Lower-case class name used as it stands. It holds a single reading's times, value and date
     * as strings.
     */
    public static class records {
        /**
         * BeginTime : 2018/09/01 00:00:00
         * EndTime : 2018/09/01 00:00:00
         * ReadingCurrent : 1
         * ReadingDate : 2018/09/01
         */




        private String BeginTime;
        private String EndTime;
        /**
         * Kept as text like "1" in the sample; any numeric check belongs to the caller.
         */
        private String ReadingCurrent;
        private String ReadingDate;


        /**
         * The getter and setter share the key "BeginTime" so that writing and reading the JSON use
         * the same name.
         */
        @JSONField(name = "BeginTime")
        public String getBeginTime() {
            return BeginTime;
        }

        @JSONField(name = "BeginTime")
        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        @JSONField(name = "EndTime")
        public String getEndTime() {
            return EndTime;
        }

        @JSONField(name = "EndTime")
        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        @JSONField(name = "ReadingCurrent")
        public String getReadingCurrent() {
            return ReadingCurrent;
        }

        @JSONField(name = "ReadingCurrent")
        public void setReadingCurrent(String readingCurrent) {
            ReadingCurrent = readingCurrent;
        }

        @JSONField(name = "ReadingDate")
        public String getReadingDate() {
            return ReadingDate;
        }

        @JSONField(name = "ReadingDate")
        public void setReadingDate(String readingDate) {
            ReadingDate = readingDate;
        }
    }
}
