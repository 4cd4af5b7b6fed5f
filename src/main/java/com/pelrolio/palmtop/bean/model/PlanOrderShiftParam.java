/*
 * Holds three String values sent as JSON under the keys ExecutorID, ID and StatusCode, each pinned
 * by @JSONField on its accessors.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PlanOrderShiftParam {
    private String ExecutorID;
    private String ID;
    /**
     * StatusCode is a String here, so any code is passed through as text with no range check.
     */
    private String StatusCode;


    @JSONField(name = "ExecutorID")
    public String getExecutorID() {
        return ExecutorID;
    }

    @JSONField(name = "ExecutorID")
    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "StatusCode")
    public String getStatusCode() {
        return StatusCode;
    }

    @JSONField(name = "StatusCode")
    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
