package com.pelrolio.palmtoplib.bean.model;

/**
 * Work order summary. Every field, including CreateTime, is a String that is stored and returned
 * unchanged.
 */
public class OrderInfoObject {
    private String WorkOrderTitle;
    private String WorkOrderNo;
    private String CreateTime;
    private String ID;
    /**
     * Status and OrderType are plain text here. Nothing in this class checks or converts their
     * values.
     */
    private String Status;
    private String OrderType;
    /**
     * @return  标题
     */
    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }
    /**
     * @param 标题
     */
    public void setWorkOrderTitle(String workOrderTitle) {
        WorkOrderTitle = workOrderTitle;
    }
    /**
     * @return the 工单号
     */
    public String getWorkOrderNo() {
        return WorkOrderNo;
    }
    /**
     * @param 工单号
     */
    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }
    /**
     * @return 创建时间
     */
    public String getCreateTime() {
        return CreateTime;
    }
    /**
     * @param createTime
     * 创建时间
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    /**
     * @return the iD
     */
    public String getID() {
        return ID;
    }
    /**
     * @param iD
     * ID
     */
    public void setID(String iD) {
        ID = iD;
    }
    /**
     * @return the status
     */
    public String getStatus() {
        return Status;
    }
    /**
     * @param status
     * 状态
     */
    public void setStatus(String status) {
        Status = status;
    }
    /**
     * @return
     * 类型
     */
    public String getOrderType() {
        return OrderType;
    }
    /**
     * @param orderType
     * 类型
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
    
    
    
}
