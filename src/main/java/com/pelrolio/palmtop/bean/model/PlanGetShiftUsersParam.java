/*
 * Holds four request values sent as JSON, and each accessor pins its field to the capitalized key
 * given in @JSONField.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PlanGetShiftUsersParam {

    private String OrderID;
    /**
     * This is a primitive int, so an order type that was never set is 0 rather than null and is
     * still a real value when serialized, unlike the String fields.
     */
    private int OrderType;
    private String OrganizationID;
    private String SubjectID;


    @JSONField(name = "OrderID")
    public String getOrderID() {
        return OrderID;
    }

    @JSONField(name = "OrderID")
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    @JSONField(name = "OrderType")
    public int getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    @JSONField(name = "OrganizationID")
    public String getOrganizationID() {
        return OrganizationID;
    }

    @JSONField(name = "OrganizationID")
    public void setOrganizationID(String organizationID) {
        OrganizationID = organizationID;
    }

    @JSONField(name = "SubjectID")
    public String getSubjectID() {
        return SubjectID;
    }

    @JSONField(name = "SubjectID")
    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }
}
