/*
 * Carries five string fields of a decoration stop or restart approval as a fastjson bean. Each
 * accessor is annotated with its field's exact capitalized name, so keys like "AppTime" and
 * "Opinion" keep that form in JSON.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateDecorationStopRestartParam {
    /**
     * All five start null and are skipped by fastjson's default writer until set. AppTime is plain
     * text, so its format is up to the caller.
     */
    private String AppTime, Approver, Id, Opinion, Result;

    @JSONField(name = "AppTime")
    public String getAppTime() {
        return AppTime;
    }
    @JSONField(name = "AppTime")
    public void setAppTime(String appTime) {
        AppTime = appTime;
    }

    @JSONField(name = "Approver")
    public String getApprover() {
        return Approver;
    }
    @JSONField(name = "Approver")
    public void setApprover(String approver) {
        Approver = approver;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }
    @JSONField(name = "Id")
    public void setId(String id) {
        Id = id;
    }

    @JSONField(name = "Opinion")
    public String getOpinion() {
        return Opinion;
    }
    @JSONField(name = "Opinion")
    public void setOpinion(String opinion) {
        Opinion = opinion;
    }

    @JSONField(name = "Result")
    public String getResult() {
        return Result;
    }
    @JSONField(name = "Result")
    public void setResult(String result) {
        Result = result;
    }
}
