/*
 * Groups one check registration for JSON exchange: its id, the registration details and an
 * approval payload. The fastjson @JSONField annotations on each getter and setter fix the keys to
 * CheckRegisterId, Registe and Approval for both output and parsing.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DecorationCheckObject {
    private String CheckRegisterId;
    /**
     * Nested objects are held by reference and stay null when never set or when the JSON has no
     * such key.
     */
    private DecorationCheckRegisteObject Registe;
    private SubmitApprovalNewParam Approval;

    @JSONField(name = "CheckRegisterId")
    public String getCheckRegisterId() {
        return CheckRegisterId;
    }

    @JSONField(name = "CheckRegisterId")
    public void setCheckRegisterId(String checkRegisterId) {
        CheckRegisterId = checkRegisterId;
    }

    @JSONField(name = "Registe")
    public DecorationCheckRegisteObject getRegiste() {
        return Registe;
    }

    @JSONField(name = "Registe")
    public void setRegiste(DecorationCheckRegisteObject registe) {
        Registe = registe;
    }

    @JSONField(name = "Approval")
    public SubmitApprovalNewParam getApproval() {
        return Approval;
    }

    @JSONField(name = "Approval")
    public void setApproval(SubmitApprovalNewParam approval) {
        Approval = approval;
    }
}
