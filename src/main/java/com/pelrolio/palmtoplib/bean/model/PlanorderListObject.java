/*
 * Holds the summary of a plan order shown in a list: status, plan name, creation time, ID, code
 * and order type text, all as strings behind plain accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * Unlike the detail classes it neither implements Serializable nor overrides toString, so it
 * cannot be written with Java serialization and logs only as the default class name and hash.
 */
public class PlanorderListObject {

    private String Status;
    private String PlanName;
    /**
     * Named CreateTime here but CreatedTime in PlanorderDetailObject, so copying values by field
     * name will not carry one into the other.
     */
    private String CreateTime;
    private String ID;
    private String Code;
    private String OrderTypeText;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getOrderTypeText() {
        return OrderTypeText;
    }

    public void setOrderTypeText(String OrderTypeText) {
        this.OrderTypeText = OrderTypeText;
    }
}
