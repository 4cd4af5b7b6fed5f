/*
 * Carries a daily check submission: an order ID, its check items, attachment files and distributed
 * orders. Fields are public and also have annotated accessors. The annotation names match the
 * field names, so both ways of reaching a field give the same key.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DailyCheckOrderParam {
    public String ID;
    public ArrayList<CheckOrderItem> Items;
    public ArrayList<AttachFile> AttachFiles;
    /**
     * The field shares its name with its element type; Java keeps type names and variable names
     * apart, so ArrayList<DistributeOrders> on the getter below still refers to the type.
     */
    public ArrayList<DistributeOrders> DistributeOrders;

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
    @JSONField(name = "DistributeOrders")
    public ArrayList<DistributeOrders> getDistributeOrders() {
        return DistributeOrders;
    }

    @JSONField(name = "DistributeOrders")
    public void setDistributeOrders(ArrayList<DistributeOrders> distributeOrders) {
        DistributeOrders = distributeOrders;
    }
}
