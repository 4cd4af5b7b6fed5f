/*
 * Carries one check result keyed by its content ID as a fastjson bean, with both keys pinned to
 * their capitalized names. toString prints both values for logging.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PmsCheckContent {

    private String CheckResult;

    private String ContentID;

    /**
     * Reading and writing both use "CheckResult", so a round trip keeps the same key.
     */
    @JSONField(name = "CheckResult")
    public String getCheckResult() {
        return CheckResult;
    }

    @JSONField(name = "CheckResult")
    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    @JSONField(name = "ContentID")
    public String getContentID() {
        return ContentID;
    }

    @JSONField(name = "ContentID")
    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    @Override
    public String toString() {
        return "PmsCheckContent{" +
                "CheckResult='" + CheckResult + '\'' +
                ", ContentID='" + ContentID + '\'' +
                '}';
    }
}
