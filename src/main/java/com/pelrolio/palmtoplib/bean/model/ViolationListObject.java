/*
 * Holds one list entry as eight string properties, each read and written through its own getter
 * and setter. Because the class extends RealmObject, instances can be stored in a Realm database.
 * Every field is a String, so times, statuses and types stay as text and are neither parsed nor
 * checked here.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * A managed Realm instance is read and written through Realm's generated accessors, so other code
 * should use the getters and setters rather than the fields. Calling a setter on a managed object
 * needs an open write transaction.
 */
public class ViolationListObject extends RealmObject {
    private String ID;
    private String CreateTime;
    private String Title;
    private String WorkOrderNo;
    private String WorkOrderTitle;
    /**
     * Status and StatusText are independent fields; setting one never updates the other, so
     * whoever fills them must keep the pair consistent.
     */
    private String Status;
    private String OrderType;
    private String StatusText;

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String workOrderTitle) {
        WorkOrderTitle = workOrderTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }


}
