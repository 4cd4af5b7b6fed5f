/*
 * Holds the input for recording a fail order's cause analysis and handling steps: the order id,
 * two text fields and attached files, each stored exactly as given.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class FailOrderParam {
    /**
     * The list reference is kept and returned unchanged, so later edits made by the caller still
     * show through.
     */
    private ArrayList<AttachFile> attachFiles;
    private String id;
    private String analyzeReason;
    private String dealStep;

    public String getAnalyzeReason() {
        return analyzeReason;
    }

    public void setAnalyzeReason(String analyzeReason) {
        this.analyzeReason = analyzeReason;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealStep() {
        return dealStep;
    }

    public void setDealStep(String dealStep) {
        this.dealStep = dealStep;
    }

    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }
}
