/*
 * A request body for a quality check order, serialised with fastjson. It groups the order ID with
 * lists of check items, attached files, non-conformance transfer forms and rectification notices.
 * Each getter and setter carries an explicit JSONField name, so the JSON keys keep their
 * capitalised spelling.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class QualityCheckOrderParam {
    private ArrayList<CheckOrderItem> Items;

    /**
     * Without this name, fastjson would derive the key "items" from the getter. The getter and
     * setter must carry the same name so that reading and writing use the same key.
     */
    @JSONField(name = "Items")
    public ArrayList<CheckOrderItem> getItems() {
        return Items;
    }

    @JSONField(name = "Items")
    public void setItems(ArrayList<CheckOrderItem> items) {
        Items = items;
    }


    private String ID;

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    private ArrayList<AttachFile> AttachFiles;

    @JSONField(name = "AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    //不合格项转办单
    private ArrayList<FailDeal> FailDeals;

    @JSONField(name = "FailDeals")
    public ArrayList getFailDeals() {
        return FailDeals;
    }

    @JSONField(name = "FailDeals")
    public void setFailDeals(ArrayList failDeals) {
        FailDeals = failDeals;
    }


    //整改意见通知单
    private ArrayList<FailNotice> FailNotices;

    @JSONField(name = "FailNotices")
    public ArrayList<FailNotice> getFailNotices() {
        return FailNotices;
    }

    @JSONField(name = "FailNotices")
    public void setFailNotices(ArrayList<FailNotice> failNotices) {
        FailNotices = failNotices;
    }

    /**
     * Only ID is wrapped in quotes. The lists print through ArrayList.toString, and an unset list
     * shows as null.
     */
    @Override
    public String toString() {
        return "QualityCheckOrderParam{" +
                "Items=" + Items +
                ", ID='" + ID + '\'' +
                ", AttachFiles=" + AttachFiles +
                ", FailDeals=" + FailDeals +
                ", FailNotices=" + FailNotices +
                '}';
    }
}
