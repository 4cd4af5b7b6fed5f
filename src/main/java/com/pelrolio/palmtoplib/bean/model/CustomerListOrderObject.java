/*
 * Holds one row of the customer fault-order list returned by the server, all as strings. It has no
 * @JSONField annotations, so fastjson maps keys through the plain accessor names. Status and
 * StatusText are separate values; nothing here keeps the text in step with the code.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 客户报障工单 订单列表后台返回对象
 */
public class CustomerListOrderObject {

    String Status;//状态
    String CreateTime;
    String ID;
    String OrderType;
    String StatusText;//状态描述
    String Title;//标题
    String WorkOrderNo;//工单号
    String WorkOrderTitle;//关联注册工单
    /**
     * A string rather than a boolean, so callers must compare its text instead of testing it as a
     * flag.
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

    /**
     * The parameter shadows the field, so this.ID is needed; a bare ID = ID would assign the
     * parameter to itself and leave the field null.
     */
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

    /**
     * Same shadowing as setID: without this. the field would never change.
     */
    public void setIsNeedAssign(String IsNeedAssign) {
        this.IsNeedAssign = IsNeedAssign;
    }
}
