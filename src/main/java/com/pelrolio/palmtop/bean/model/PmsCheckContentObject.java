/*
 * Realm record for one check content entry: its text, its number, the parent item ID, its own ID,
 * its current result and its log text. No field is annotated as a primary key, so Realm does not
 * enforce unique ContentID values.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class PmsCheckContentObject extends RealmObject{

    private String Content;

    private String CheckResult;

    /**
     * ContentNo is a String, so it sorts and compares as text: "10" comes before "9".
     */
    private String ContentNo;

    private String ItemID;

    private String ContentID;

    private String LogContent;

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContentNo() {
        return ContentNo;
    }

    public void setContentNo(String contentNo) {
        ContentNo = contentNo;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String logContent) {
        LogContent = logContent;
    }
}
