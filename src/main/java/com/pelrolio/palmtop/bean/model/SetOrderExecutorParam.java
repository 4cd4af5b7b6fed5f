/*
 * Request body for assigning an executor and a supplier to an order, with its end and execution
 * dates and an update time, serialised by fastjson. The caller's user ID travels nested under
 * requestInfo as a UserIdObject. The JSON therefore carries an inner object holding UserId rather
 * than a top-level field.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SetOrderExecutorParam {
    private UserIdObject requestInfo;
    private String supplierID;
    private String executorID;
    private String orderId;
    private String EndDate;
    private String ExcuteDate;
    private String updateTime;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * JSONField on both accessors fixes the key as supplierID. The same pattern pins EndDate,
     * ExcuteDate and executorID, while orderId and updateTime use default keys derived from their
     * getters.
     */
    @JSONField(name = "supplierID")
    public String getSupplierID() {
        return supplierID;
    }

    @JSONField(name = "supplierID")
    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @JSONField(name = "ExcuteDate")
    public String getExcuteDate() {
        return ExcuteDate;
    }

    @JSONField(name = "ExcuteDate")
    public void setExcuteDate(String excuteDate) {
        ExcuteDate = excuteDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @JSONField(name = "executorID")
    public String getExecutorID() {
        return executorID;
    }

    @JSONField(name = "executorID")
    public void setExecutorID(String executorID) {
        this.executorID = executorID;
    }
}
