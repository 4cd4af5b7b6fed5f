/*
 * Groups a check register id, a DecorationCheckRegisteObject and a SubmitApprovalNewParam into one
 * object for JSON handling with fastjson. Each accessor carries @JSONField with the exact
 * capitalised property name, so the JSON keys stay CheckRegisterId, Registe and Approval whatever
 * name would otherwise be derived from the getter.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DecorationCheckObject {

    private String CheckRegisterId;
    private DecorationCheckRegisteObject Registe;
    private SubmitApprovalNewParam Approval;

    @JSONField(name = "CheckRegisterId")
    public String getCheckRegisterId() {
        return CheckRegisterId;
    }

    @JSONField(name = "CheckRegisterId")
    public void setCheckRegisterId(String CheckRegisterId) {
        this.CheckRegisterId = CheckRegisterId;
    }

    @JSONField(name = "Registe")
    public DecorationCheckRegisteObject getRegiste() {
        return Registe;
    }

    @JSONField(name = "Registe")
    public void setRegiste(DecorationCheckRegisteObject Registe) {
        this.Registe = Registe;
    }

    @JSONField(name = "Approval")
    public SubmitApprovalNewParam getApproval() {
        return Approval;
    }

    @JSONField(name = "Approval")
    public void setApproval(SubmitApprovalNewParam Approval) {
        this.Approval = Approval;
    }



}
