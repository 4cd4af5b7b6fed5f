/*
 * Describes one meter for meter reading. It holds code, description, type with display text,
 * usage, reading unit, magnification, upper and lower limits, a new-meter flag and a list of past
 * readings in the nested Histories type. Every value other than the flag and the list is a String.
 * Callers must therefore parse limits and magnification before any numeric check, and Integer or
 * Double parsing throws NumberFormatException on empty or non-numeric text. The object only stores
 * values and computes nothing from them.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class CodeDataCollectObject {
    private String Code;
    private String Description;
    /**
     * The upper and lower limits are separate strings, and nothing here ensures the lower one does
     * not exceed the upper one.
     */
    private String Hight_limit;
    private String ID;
    private String ReadingUnitID;
    private String Type;
    private String Usage;
    /**
     * Primitive boolean, so it reads false when never set. Its accessors isNewTable and
     * setNewTable give the bean property name newTable, not IsNewTable.
     */
    private boolean IsNewTable;
    private String Lower_limit;
    private String Magnification;
    private String TypeText;//抄表类型文本
    /**
     * Lower-case, unlike the other fields. It is null until set, so callers must check before
     * iterating.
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
     * One past reading: its period start and end, the reading date, the reading and value as text,
     * and the name of the user who took it.
     */
    public static class Histories {
        private String BeginTime;
        private String EndTime;
        private String ReadingCurrent;
        private String ReadingDate;
        private String ReadingUserName;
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
