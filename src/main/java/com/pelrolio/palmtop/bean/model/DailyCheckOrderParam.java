/*
 * Carries the data submitted for one daily check order: its ID, the checked items, attachments and
 * any distributed orders, bound to JSON keys by @JSONField.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DailyCheckOrderParam {

    /**
     * Fields are public as well as exposed through annotated accessors. The annotation names match
     * the field names, so either route uses the same JSON keys.
     */
    public ArrayList<CheckOrderItem> Items; // 点检项
    public String ID; // 点检工单ID
    public ArrayList<AttachFile> AttachFiles; // 附件列表
    /**
     * The field shares its name with its element type; in expressions inside this class the name
     * refers to the field.
     */
    public ArrayList<DistributeOrders> DistributeOrders; // 分派工单提交参数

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
