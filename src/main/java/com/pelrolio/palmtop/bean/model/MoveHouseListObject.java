/*
 * Holds one row of a move-house work order list as eight strings with a getter and setter each;
 * setters store values unchanged and nothing is validated.
 */
package com.pelrolio.palmtop.bean.model;

public class MoveHouseListObject {
    /**
     * Kept as text; parsing the time is left to the reader.
     */
    private String CreateTime; //申请时间
    private String ID;//工单ID
    /**
     * Status and StatusText are set separately, so nothing here keeps the text matching the code.
     */
    private String Status;//状态
    private String WorkOrderNo;//工单编号
    private String WorkOrderTitle;//工单名称
    private String OrderType; //搬家类型
    private String StatusText;//状态文字
    /**
     * Independent of WorkOrderTitle; each has its own setter and neither falls back to the other.
     */
    private String Title;//工单标题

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

}
