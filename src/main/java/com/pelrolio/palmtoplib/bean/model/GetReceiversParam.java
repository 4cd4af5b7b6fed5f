/*
 * Parameters for fetching the receivers of an order, serialised by fastjson under the capitalised
 * keys HouseId, IsShift, OrderId, OrderType, ProjectId and Times; the fields are package-private
 * and this class reads and writes them only through the annotated accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GetReceiversParam {
    /**
     * HouseId : 3a580cd4-c560-4ed2-a9e6-06d7d9012cae
     * IsShift : true
     * OrderId : B40FAEEF-211A-44E6-96E5-1990EDD40486
     * ProjectId : fb67e2c8-2c64-4fd6-8a94-c28df0a3c9dd
     * Times : 1
     */

    String HouseId;
    /**
     * Primitive, so an unset instance is written as false instead of being left out the way a null
     * field would be.
     */
    boolean IsShift;
    String OrderId;
    String OrderType;

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    String ProjectId;
    /**
     * Primitive int, so it defaults to 0 and is present in the output even when never set.
     */
    int Times;

    @JSONField(name = "HouseId")
    public String getHouseId() {
        return HouseId;
    }

    @JSONField(name = "HouseId")
    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }

    /**
     * By bean rules a boolean getter named isShift would map to the key shift; this annotation and
     * the one on setShift keep IsShift.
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
    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    @JSONField(name = "ProjectId")
    public String getProjectId() {
        return ProjectId;
    }

    @JSONField(name = "ProjectId")
    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    @JSONField(name = "Times")
    public int getTimes() {
        return Times;
    }

    @JSONField(name = "Times")
    public void setTimes(int Times) {
        this.Times = Times;
    }
}
