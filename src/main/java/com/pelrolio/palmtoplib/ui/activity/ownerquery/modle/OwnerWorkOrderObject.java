/*
 * Stores one work order summary as a Realm object keyed by ID, with string getters and setters for
 * its number, titles, status code and status text, creation time and order type. Realm persists
 * each field as a column, so renaming or retyping one changes the stored schema.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OwnerWorkOrderObject extends RealmObject {
    /**
     * The primary key must be unique within the Realm, so two orders with the same ID refer to one
     * stored record.
     */
    @PrimaryKey
    private  String ID; //工单id
    private String WorkOrderNo;//工单编号
    private String WorkOrderTitle;//工单标题
    /**
     * Status holds the value and StatusText its display form; each is set on its own and nothing
     * keeps them consistent.
     */
    private String Status;//工单状态Value

    private String CreateTime;
    private String StatusText;//工单状态
    private String Title;
    private String OrderType;

    public String getID() {
        return ID;
    }

    /**
     * Realm rejects changing the primary key of an object that is already managed, so set ID
     * before the object is copied into a Realm.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String workOrderTitle) {
        WorkOrderTitle = workOrderTitle;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
}
