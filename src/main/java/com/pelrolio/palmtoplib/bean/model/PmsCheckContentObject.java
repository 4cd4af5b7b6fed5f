/*
 * Stores one check content entry as a Realm object: the item it belongs to, its text, number, ID,
 * check result and log text, all as strings behind plain accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * No primary key is declared, so Realm rejects no duplicate rows by ContentID or by ItemID.
 */
public class PmsCheckContentObject extends RealmObject {

    private String ItemID;
    private String Content;
    /**
     * Content number is a String, so any ordering by it is lexicographic: 10 sorts before 2 unless
     * it is parsed first.
     */
    private String ContentNo;
    private String ContentID;
    private String CheckResult;
    private String LogContent;

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContentNo() {
        return ContentNo;
    }

    public void setContentNo(String ContentNo) {
        this.ContentNo = ContentNo;
    }

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String ContentID) {
        this.ContentID = ContentID;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String LogContent) {
        this.LogContent = LogContent;
    }
}
