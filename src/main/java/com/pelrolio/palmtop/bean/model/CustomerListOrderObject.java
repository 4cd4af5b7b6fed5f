/*
 * Holds one entry of a customer's order list as plain strings, with no @JSONField names. Any JSON
 * keys therefore come from the serialiser's default naming of these accessors.
 */
package com.pelrolio.palmtop.bean.model;

public class CustomerListOrderObject {

    /**
     * Status and StatusText are separate: the raw status is kept next to its display text and
     * neither is derived from the other.
     */
    String Status; //状态
    String CreateTime; //D工单的创建时间
    String ID;
    String OrderType; //工单的分类
    String StatusText; //文本状态提示
    String Title; //摘要
    String WorkOrderNo;
    String WorkOrderTitle;
    /**
     * IsNeedAssign is a String rather than a boolean, so callers compare its text instead of
     * testing a flag.
     */
    String IsNeedAssign;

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

    public String getIsNeedAssign() {
        return IsNeedAssign;
    }

    public void setIsNeedAssign(String isNeedAssign) {
        IsNeedAssign = isNeedAssign;
    }
}
