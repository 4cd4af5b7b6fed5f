/*
 * Holds six String fields describing one list entry as a plain Java object; unlike the Realm
 * models beside it, it has no database mapping, primary key or required constructor.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 返单列表的订单信息
 */
public class FailorderListObject {
    /**
     * The fields start with capitals, so setters like setCreateTime can assign without this.
     * because the parameter differs in case; all values, including CreateTime and Status, stay raw
     * text with no parsing or validation.
     */
    private String CreateTime;
    private String ID;
    private String OrderType;
    private String Status;
    private String WorkOrderNo;
    private String WorkOrderTitle;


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
