/*
 * Parameters for checking whether a user may act on a work order. fastjson maps them to the
 * capitalised JSON keys RequestInfo, OrderId and OrderType.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 工单权限校验参数
 */
public class IsAuthParam {

    /**
     * The user identity is wrapped in a UserIdObject and emitted as a nested JSON object.
     */
    private UserIdObject RequestInfo;
    private String OrderId;
    private String OrderType;

    /**
     * Annotating both the getter and the setter pins the exact key; without it, fastjson would
     * derive "requestInfo" from the accessor name.
     */
    @JSONField(name = "RequestInfo")
    public UserIdObject getRequestInfo() {
        return RequestInfo;
    }

    @JSONField(name = "RequestInfo")
    public void setRequestInfo(UserIdObject requestInfo) {
        RequestInfo = requestInfo;
    }

    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
}
