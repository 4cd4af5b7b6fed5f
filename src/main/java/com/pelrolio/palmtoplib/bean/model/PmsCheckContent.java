/*
 * Pairs a check content ID with its check result, both as text; the fastjson JSONField annotations
 * fix the keys to CheckResult and ContentID when converting to and from JSON.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A plain class that is neither Serializable nor a Realm object; PmsCheckContentCache holds the
 * same two values for Realm storage.
 */
public class PmsCheckContent {

    private String CheckResult;
    private String ContentID;

    @JSONField(name = "CheckResult")
    public String getCheckResult() {
        return CheckResult;
    }

    @JSONField(name = "CheckResult")
    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    @JSONField(name = "ContentID")
    public String getContentID() {
        return ContentID;
    }

    @JSONField(name = "ContentID")
    public void setContentID(String ContentID) {
        this.ContentID = ContentID;
    }


    /**
     * Prints both values, with a null value shown as the text null.
     */
    @Override
    public String toString() {
        return "PmsCheckContent{" +
                "CheckResult='" + CheckResult + '\'' +
                ", ContentID='" + ContentID + '\'' +
                '}';
    }
}
