/*
 * Holds one row of a decoration work-order list as eight Strings with pass-through accessors and
 * no checks: creation time, ID, order type, status code and text, title, work-order number and
 * work-order title.
 */
package com.pelrolio.palmtoplib.bean.model;

public class DecorationListObject {
    private String CreateTime;
    /**
     * The field and its accessors use the upper-case name ID, unlike the Id of
     * DecorationAppObject, DecorationAcceptDetailObject and DecorationDetailItemObject. Code that
     * copies ids between them must call getID here and getId there.
     */
    private String ID;
    private String OrderType;
    private String Status;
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

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String WorkOrderNo) {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
