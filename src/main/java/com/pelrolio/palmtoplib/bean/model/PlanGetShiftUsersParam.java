/*
 * Holds the request parameters for fetching users an order can be passed to: order id, order type,
 * organization id and subject id. Each one is bound to a fixed JSON key by @JSONField on both
 * getter and setter.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取工作流转人员
 */
public class PlanGetShiftUsersParam {
    
    private String OrderID;
    /**
     * Stored as int, so an unset type reads as 0 and goes out as a number, not a string.
     */
    private int OrderType;
    private String OrganizationID;
    private String SubjectID;
    
    /**
     * 订单ID
     */
    @JSONField(name="OrderID")
    public String getOrderID() {
        return this.OrderID;
    }
    
    
    @JSONField(name="OrderID")
    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }
    
    
    /**
     * 工单类型
     */
    @JSONField(name="OrderType")
    public int getOrderType() {
        return this.OrderType;
    }
    
    
    @JSONField(name="OrderType")
    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }
    
    
    /**
     * 公司组织ID
     */
    @JSONField(name="OrganizationID")
    public String getOrganizationID() {
        return this.OrganizationID;
    }
    
    
    @JSONField(name="OrganizationID")
    public void setOrganizationID(String OrganizationID) {
        this.OrganizationID = OrganizationID;
    }
    
    
    /**
     * 专业组织
     */
    @JSONField(name="SubjectID")
    public String getSubjectID() {
        return this.SubjectID;
    }
    
    
    @JSONField(name="SubjectID")
    public void setSubjectID(String SubjectID) {
        this.SubjectID = SubjectID;
    }
    
}
