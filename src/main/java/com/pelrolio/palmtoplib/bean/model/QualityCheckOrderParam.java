/*
 * Collects the results of a quality check order under one ID: the checked items, attached files,
 * failure handling entries and failure notices. fastjson maps it to and from JSON through
 * annotated accessor pairs that pin each key to the field's capitalized name, and toString gives a
 * readable dump for logging.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class QualityCheckOrderParam {


    private ArrayList<CheckOrderItem> Items;
    private String ID;
    private ArrayList<AttachFile> AttachFiles;
    private ArrayList<FailDeal> FailDeals;
    private ArrayList<FailNotice> FailNotices;

    /**
     * Lists print through ArrayList.toString, which calls each element's toString, and unset lists
     * print as null; for example ID "5" with an empty Items list gives
     * QualityCheckOrderParam{Items=[], ID='5', AttachFiles=null, FailDeals=null,
     * FailNotices=null}.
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
    /**
     * Each element is a CheckOrderItem, so its keys come from that class's mapping.
     */
    @JSONField(name = "Items")
    public ArrayList<CheckOrderItem> getItems() {
        return Items;
    }

    @JSONField(name = "Items")
    public void setItems(ArrayList<CheckOrderItem> items) {
        Items = items;
    }
    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }
    @JSONField(name = "AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }
    @JSONField(name = "AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }
    @JSONField(name = "FailDeals")
    public ArrayList getFailDeals() {
        return FailDeals;
    }
    @JSONField(name = "FailDeals")
    public void setFailDeals(ArrayList failDeals) {
        FailDeals = failDeals;
    }
    @JSONField(name = "FailNotices")
    public ArrayList<FailNotice> getFailNotices() {
        return FailNotices;
    }
    @JSONField(name = "FailNotices")
    public void setFailNotices(ArrayList<FailNotice> failNotices) {
        FailNotices = failNotices;
    }
}
