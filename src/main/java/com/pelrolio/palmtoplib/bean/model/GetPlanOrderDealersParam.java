/*
 * Request for the handlers of a plan order: the requestInfo object plus supplier and order ids;
 * only the supplier id carries an explicit JSON key, and the other two take their keys,
 * requestInfo and orderId, from the getter names.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * description: 获取计划订单选择处理人参数
 */
public class GetPlanOrderDealersParam {
    /**
     * requestInfo : {"tokenId":"******","userId":"******","token":"******","fromId":"******"}
     * supplierID : ******
     * orderId : ******
     */

    private UserIdObject requestInfo;
    private String supplierID;
    private String orderId;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * Pins the key to supplierID for both serialisation and parsing.
     */
    @JSONField(name = "supplierID")
    public String getSupplierID() {
        return supplierID;
    }

    @JSONField(name = "supplierID")
    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
