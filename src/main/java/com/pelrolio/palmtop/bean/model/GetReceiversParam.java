/*
 * Request parameters for fetching the receivers of an order: order type and id, house and project
 * ids, a shift flag and a times count. fastjson maps each one to a capitalized JSON key.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GetReceiversParam {

    /**
     * The fields are package-private, so other classes in this package can assign them directly
     * without the setters.
     */
    String OrderType;

    boolean IsShift;

    int Times;

    String OrderId;

    String HouseId;

    String ProjectId;

    @JSONField(name = "HouseId")
    public String getHouseId() {
        return HouseId;
    }

    @JSONField(name = "HouseId")
    public void setHouseId(String houseId) {
        HouseId = houseId;
    }

    /**
     * The boolean getter is named isShift, from which fastjson would derive the key "shift". The
     * annotations on it and on setShift keep the key "IsShift".
     */
    @JSONField(name = "IsShift")
    public boolean isShift() {
        return IsShift;
    }

    @JSONField(name = "IsShift")
    public void setShift(boolean shift) {
        IsShift = shift;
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

    @JSONField(name = "ProjectId")
    public String getProjectId() {
        return ProjectId;
    }

    @JSONField(name = "ProjectId")
    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    /**
     * Times is a primitive int, so it is never null and reads 0 until setTimes runs.
     */
    @JSONField(name = "Times")
    public int getTimes() {
        return Times;
    }

    @JSONField(name = "Times")
    public void setTimes(int times) {
        Times = times;
    }
}
