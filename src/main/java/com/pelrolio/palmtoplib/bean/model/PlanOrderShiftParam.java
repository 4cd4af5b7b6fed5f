/*
 * Holds the parameters for passing a planned order on: the receiving executor's id, the order id
 * and a status code. Each one is bound to its JSON key by @JSONField on both getter and setter.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 计划订单转办参数
 */
public class PlanOrderShiftParam {
    
    private String ExecutorID;
    private String ID;
    /**
     * Sent as a String, not a number, so it keeps the exact text it was set to.
     */
    private String StatusCode;
    
    /**
     * 转办人ID
     */
    @JSONField(name="ExecutorID")
    public String getExecutorID() {
        return this.ExecutorID;
    }
    
    
    @JSONField(name="ExecutorID")
    public void setExecutorID(String ExecutorID) {
        this.ExecutorID = ExecutorID;
    }
    
    
    /**
     * 订单ID
     */
    @JSONField(name="ID")
    public String getID() {
        return this.ID;
    }
    
    
    @JSONField(name="ID")
    public void setID(String ID) {
        this.ID = ID;
    }
    
    
    /**
     * 流转动作
     */
    @JSONField(name="StatusCode")
    public String getStatusCode() {
        return this.StatusCode;
    }
    
    
    @JSONField(name="StatusCode")
    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }
    
}
