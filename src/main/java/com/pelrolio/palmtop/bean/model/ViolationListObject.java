/*
 * Realm-persisted row for one violation work order as listed: titles, work-order number, creation
 * time, ID, a status value with its display text, and an order type. All fields are Strings with
 * plain accessors and no checks.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

/**
 * 违章工单 对象
 */

public class ViolationListObject extends RealmObject {

    private String WorkOrderTitle; // 工单标题

    private String Title; // 标题

    private String WorkOrderNo; // 工单号

    private String CreateTime; // 创建时间

    private String ID; // ID

    private String Status; // 状态值

    private String OrderType; // 工单类型 值

    private String StatusText; // 状态名字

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
