/*
 * Holds one row of the decoration-service list as plain String properties, each read and written
 * through a getter/setter pair with no conversion or checking; one instance stands for one list
 * item.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 装修管理（装修服务列表项对象）
 */

public class DecorationListObject {

    /**
     * Every field, including the time, ID, type and status, is a String, so dates and codes are
     * kept exactly as received and any parsing or comparison is left to the caller.
     */
    private String CreateTime;
    private String ID;
    private String OrderType;
    private String Status;
    /**
     * StatusText sits beside Status and is set on its own; no code here derives one from the
     * other, so the two can disagree.
     */
    private String StatusText;
    private String Title;
    private String WorkOrderNo;
    private String WorkOrderTitle;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String WorkOrderTitle) {
        this.WorkOrderTitle = WorkOrderTitle;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
