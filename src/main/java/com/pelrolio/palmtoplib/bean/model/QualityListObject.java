/*
 * Holds one row of a quality order list, with creation time, ID, status, work order number and
 * title, and order type all kept as strings. It has no JSON annotations, so the keys it matches
 * depend on the default naming of whatever mapper fills it.
 */
package com.pelrolio.palmtoplib.bean.model;

public class QualityListObject {


    /**
     * CreateTime
     * ID
     * Status
     * WorkOrderNo
     * WorkOrderTitle
     * OrderType
     */

    private String CreateTime;
    private String ID;
    private String Status;
    private String WorkOrderNo;
    private String WorkOrderTitle;
    private String OrderType;

    /**
     * CreateTime is text, so sorting rows by it as strings follows time order only if every value
     * uses the same fixed-width format.
     */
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
}
