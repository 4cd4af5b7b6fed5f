package com.pelrolio.palmtoplib.bean.model;

/**
 * Declares the same six String fields as OrderInfoObject, but the two classes share no supertype.
 * Values have to be copied field by field between them.
 */
public class OwnerWorkOrderInfo {
    private String WorkOrderNo;
    private String WorkOrderTitle;
    private String CreateTime;
    private String ID;
    /**
     * Status and OrderType are plain text, with no allowed values enforced here.
     */
    private String Status;
    private String OrderType;
    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return this.CreateTime;
    }
    /**
     * @param createTime
     * 创建时间
     */
    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }
    /**
     * @return the iD
     */
    public String getID() {
        return this.ID;
    }
    /**
     * @param iD
     * ID
     */
    public void setID(String iD) {
        this.ID = iD;
    }
    /**
     * @return the status
     */
    public String getStatus() {
        return this.Status;
    }
    /**
     * @param status
     * 状态
     */
    public void setStatus(String status) {
        this.Status = status;
    }
    /**
     * @return
     * 工单号
     */
    public String getWorkOrderNo() {
        return WorkOrderNo;
    }
    /**
     * @param workOrderNo
     * 工单号
     */
    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }
    /**
     * @return
     * 标题
     */
    public String getWorkOrderTitle() {
        return WorkOrderTitle;
    }
    /**
     * @param workOrderTitle
     * 标题
     */
    public void setWorkOrderTitle(String workOrderTitle) {
        WorkOrderTitle = workOrderTitle;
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
