/*
 * Carries an ID, an end date and an executor ID as strings for fastjson. Each getter and setter
 * pins its JSON key with JSONField to exactly ID, EndDate or ExecutorID, so those capitalized keys
 * are used both when writing and when reading JSON.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class HeadSetParam {
    private String ID;
    private String EndDate;
    private String ExecutorID;

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String id) {
        this.ID = id;
    }

    @JSONField(name = "EndDate")
     public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JSONField(name = "ExecutorID")
     public String getExecutorID() {
        return ExecutorID;
    }

    @JSONField(name = "ExecutorID")
    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }
 }
