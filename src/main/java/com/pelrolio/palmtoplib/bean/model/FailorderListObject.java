/*
 * Carries one row of a work-order list as plain strings: id, number, title, type, status and
 * creation time. Unlike the Realm classes beside it, it is an ordinary object that is not stored
 * in the database.
 */
package com.pelrolio.palmtoplib.bean.model;

public class FailorderListObject {
    private String CreateTime;
    private String ID;
    private String OrderType;
    private String Status;
    private String WorkOrderNo;
    private String WorkOrderTitle;

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Fields begin with a capital letter and parameters with a lower-case one, so the bare name on
     * the left is the field. setID needs this. because its parameter has the same spelling as the
     * field.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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
}
