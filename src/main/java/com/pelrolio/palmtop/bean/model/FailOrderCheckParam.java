/*
 * Holds the input for confirming responsibility on a fault order: the order id, who confirmed it,
 * how and when, the attachments, and one tracking record. It is a plain bean with lowercase fields
 * and no annotations.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * Description: 故障定责
 */
public class FailOrderCheckParam {
    private String id;
    /**
     * Declared as the concrete ArrayList, so callers must supply that type and not any List.
     */
    private ArrayList<AttachFile> attachFiles;
    private String verificationDesc;//确认方式
    private String verificationDate;//日期
    /**
     * Holds a single TrackRecordObject, not a collection, even though the name is plural.
     */
    private TrackRecordObject trackRecords;//跟单记录
    /**
     * Stores the confirming user's id, while verificationDesc and verificationDate store the
     * method and the date.
     */
    private String verificationUserID;//确认人

    public String getVerificationUserID() {
        return verificationUserID;
    }

    public void setVerificationUserID(String verificationUserID) {
        this.verificationUserID = verificationUserID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public String getVerificationDesc() {
        return verificationDesc;
    }

    public void setVerificationDesc(String verificationDesc) {
        this.verificationDesc = verificationDesc;
    }

    public String getVerificationDate() {
        return verificationDate;
    }

    public void setVerificationDate(String verificationDate) {
        this.verificationDate = verificationDate;
    }

    public TrackRecordObject getTrackRecords() {
        return trackRecords;
    }

    public void setTrackRecords(TrackRecordObject trackRecords) {
        this.trackRecords = trackRecords;
    }
}
