/*
 * JSON request body for a workflow tracking query with five string properties. Each property is
 * bound by @JSONField to its capitalised key: ID, OrderType, SystemType, RequestPage and Size.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 工单流程跟踪查询参数
 */
public class GetWorkFlowTrackDataParam {

    private String ID;
    private String OrderType;
    private String SystemType;
    /**
     * The paging values are strings, not ints, so they are sent as JSON strings such as "1" and
     * "20". Any that stay null are left out of the output under fastjson's default settings.
     */
    private String RequestPage;
    private String Size;

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String iD) {
        ID = iD;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    @JSONField(name = "SystemType")
    public String getSystemType() {
        return SystemType;
    }

    @JSONField(name = "SystemType")
    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    @JSONField(name = "RequestPage")
    public String getRequestPage() {
        return RequestPage;
    }

    @JSONField(name = "RequestPage")
    public void setRequestPage(String requestPage) {
        RequestPage = requestPage;
    }

    @JSONField(name = "Size")
    public String getSize() {
        return Size;
    }

    @JSONField(name = "Size")
    public void setSize(String size) {
        Size = size;
    }
}
