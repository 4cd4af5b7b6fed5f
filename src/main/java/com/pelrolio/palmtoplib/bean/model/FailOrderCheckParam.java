/*
 * Gathers the input for verifying a fail order: the order id, the verifying user's ID, the
 * verification text and date, attached files and one track-record object. It has no serialization
 * interface and no JSON annotations, and every value is stored as given, including null.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class FailOrderCheckParam {

    private String id;

    public String getVerificationUserID() {
        return verificationUserID;
    }

    public void setVerificationUserID(String verificationUserID) {
        this.verificationUserID = verificationUserID;
    }

    private String verificationUserID;
    private String verificationDesc;
    private String verificationDate;
    private ArrayList<AttachFile> attachFiles;
    /**
     * Holds one TrackRecordObject, not a list, and setting it again replaces the previous one.
     */
    private TrackRecordObject trackRecords;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it also changes this parameter
     * object.
     */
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
