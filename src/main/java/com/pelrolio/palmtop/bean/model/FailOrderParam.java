/*
 * Holds the input for one fault-handling step: the order id, the handling measure, the cause
 * analysis and the attachments, as a plain bean with no annotations.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * Description: 故障处理
 */
public class FailOrderParam {
    private String id;
    private String dealStep;//处理措施
    private String analyzeReason;//原因分析
    /**
     * Declared as ArrayList, so callers must pass that concrete type. It stays null until it is
     * set.
     */
    private ArrayList<AttachFile> attachFiles;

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
