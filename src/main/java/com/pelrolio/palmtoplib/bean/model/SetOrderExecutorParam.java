/*
 * Carries the data for assigning an executor to a work order: the requester info as a nested
 * UserIdObject, plus the supplier, executor, order ID and dates as strings. Fastjson JSONField
 * annotations on supplierID, EndDate, ExcuteDate and executorID fix those JSON keys for both
 * writing and reading. requestInfo, updateTime and orderId take fastjson's default names from
 * their getters.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SetOrderExecutorParam {


    /**
     * Nested object serialized under the key requestInfo; its inner keys come from UserIdObject's
     * own accessors.
     */
    private UserIdObject requestInfo;

    /**
     * 供应商ID
     */

    private String supplierID;
    /**
     * 结束日期
     */

    private String EndDate;

    private String updateTime;

    /**
     * 执行日期
     */
    private String ExcuteDate;

    /**
     * 工单ID
     */
    private String orderId;
    /**
     * 执行人ID
     */
    private String executorID;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    @JSONField(name = "supplierID")
    public String getSupplierID() {
        return supplierID;
    }

    @JSONField(name = "supplierID")
    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    /**
     * Keeps the key EndDate, whereas fastjson's default name from getEndDate would be endDate.
     */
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
