/*
 * Describes one collected reading record: its code, description, upper and lower limits,
 * magnification, unit, type with display text, usage, a new-table flag and a list of Histories
 * entries. Every numeric-looking value is kept as a string, so comparing a reading against the
 * limits or scaling by Magnification means parsing it first. Accessors are simple pass-throughs
 * with no checks. Histories holds the per-period reading entries that the list at the bottom of
 * the outer class carries.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

public class CodeDataCollectObject {


    /**
     * Code : //005838
     * Description : //1-1
     * Hight_limit : //1000
     * ID : //a12854fe-ed5d-4ae1-ba33-774094968f44
     * IsNewTable : true
     * Lower_limit : //600
     * Magnification : 1.00
     * ReadingUnitID : //千瓦时
     * Type : 1
     * TypeText : string
     * Usage : 泵房
     * histories : [{"BeginTime":"2018-08-01 00:00:00","EndTime":"2018-09-01 00:00:00","ReadingCurrent":"1072.00","ReadingDate":"2018-08-01","ReadingUserName":"张三","value":"132"}]
     */

    private String Code;
    private String Description;
    /**
     * Spelled Hight_limit, and its accessors keep that spelling; renaming the field alone would
     * leave getHight_limit and setHight_limit unchanged.
     */
    private String Hight_limit;
    private String ID;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean IsNewTable;
    private String Lower_limit;
    /**
     * A string such as "1.00" in the sample; multiplying a reading by it needs an explicit number
     * parse, and a null value fails there.
     */
    private String Magnification;
    private String ReadingUnitID;
    private String Type;
    private String TypeText;
    private String Usage;
    /**
     * Lower-case unlike the other fields. It is null until setHistories runs, and the getter
     * returns this same list.
     */
    private ArrayList<Histories> histories;




    public String getTypeText() {
        return TypeText;
    }

    public void setTypeText(String typeText) {
        TypeText = typeText;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getHight_limit() {
        return Hight_limit;
    }

    public void setHight_limit(String hight_limit) {
        Hight_limit = hight_limit;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The accessors drop the field's "Is" prefix, so the bean property they expose is named
     * newTable, not IsNewTable.
     */
    public boolean isNewTable() {
        return IsNewTable;
    }

    public void setNewTable(boolean newTable) {
        IsNewTable = newTable;
    }

    public String getLower_limit() {
        return Lower_limit;
    }

    public void setLower_limit(String lower_limit) {
        Lower_limit = lower_limit;
    }

    public String getMagnification() {
        return Magnification;
    }

    public void setMagnification(String magnification) {
        Magnification = magnification;
    }

    public String getReadingUnitID() {
        return ReadingUnitID;
    }

    public void setReadingUnitID(String readingUnitID) {
        ReadingUnitID = readingUnitID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public ArrayList<Histories> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<Histories> histories) {
        this.histories = histories;
    }

    /**
     * One period's reading: begin and end times, the current reading, the entry date, who entered
     * it and a value, all strings as in the sample.
     */
    public static class Histories {
        /**
         * BeginTime : 2018-08-01 00:00:00           // 开始时间
         * EndTime : 2018-09-01 00:00:00             // 结束时间
         * ReadingCurrent : 1072.00                  // 当前读数
         * ReadingDate : 2018-08-01                  // 录入日期
         * ReadingUserName : 张三                     // 录入人
         * value : 132                               // 用量
         */

        private String BeginTime;
        private String EndTime;
        private String ReadingCurrent;
        private String ReadingDate;
        private String ReadingUserName;
        /**
         * Lower-case like the outer histories field; it holds the per-period amount as text, per
         * the sample comment.
         */
        private String value;

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getReadingCurrent() {
            return ReadingCurrent;
        }

        public void setReadingCurrent(String readingCurrent) {
            ReadingCurrent = readingCurrent;
        }

        public String getReadingDate() {
            return ReadingDate;
        }

        public void setReadingDate(String readingDate) {
            ReadingDate = readingDate;
        }

        public String getReadingUserName() {
            return ReadingUserName;
        }

        public void setReadingUserName(String readingUserName) {
            ReadingUserName = readingUserName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
