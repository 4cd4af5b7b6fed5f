/*
 * Holds one row of a list of house-move work orders as Strings: its identifier, work order number
 * and title, a second title, the order type, a status code with display text, and the creation
 * time. It is a plain bean with no persistence or JSON annotations, read and written only through
 * getter and setter pairs.
 */
package com.pelrolio.palmtoplib.bean.model;

public class MoveHouseListObject {
    private String CreateTime;
    private String ID;
    private String OrderType;
    private String Status;
    private String StatusText;
    /**
     * Separate from WorkOrderTitle; each is set and returned independently, so the two may differ
     * or one may be null.
     */
    private String Title;
    private String WorkOrderNo;
    private String WorkOrderTitle;


    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String value) {
        this.WorkOrderNo = value;
    }

    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }

    public void setWorkOrderTitle(String value) {
        this.WorkOrderTitle = value;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String value) {
        this.OrderType = value;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String value) {
        this.StatusText = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }
}
