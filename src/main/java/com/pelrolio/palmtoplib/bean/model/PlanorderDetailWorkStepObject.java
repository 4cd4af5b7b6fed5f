/*
 * Holds one step of a plan order's work: identifiers, names, description, requirement, a numeric
 * order number, the check result and dates, plus a linked DistributeOrders value. The fastjson
 * JSONField annotations on each accessor pair fix the JSON key to the capitalized name, such as
 * StepID, rather than a name derived from the getter. Only the distributeOrder accessors lack an
 * annotation and so go by the derived name.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PlanorderDetailWorkStepObject implements Serializable {
    /**
     * Fixed stream version id, so serialized steps remain readable as long as it stays unchanged.
     */
    private static final long serialVersionUID = -1653163504666240945L;

    private String ID;
    private String OrderID;
    private String StepID;
    private String StepName;
    private String CategoryID;
    private String CategoryName;
    private String StepDesc;
    private String Require;
    /**
     * Primitive int: a new instance holds 0, and it stays 0 when the JSON has no No key, so 0
     * cannot be told apart from a missing value.
     */
    private int No;
    private String CheckResult;
    private String CheckResultName;
    private String CheckDate;
    private String CreatedTime;
    /**
     * Its type is declared elsewhere; for Java serialization the stored value must be Serializable
     * or writing a step fails.
     */
    private DistributeOrders distributeOrder;

    /**
     * Both the getter and the setter carry the same key, so writing and reading JSON agree on it;
     * if one side lost its annotation, the two directions would use different keys.
     */
    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "OrderID")
    public String getOrderID() {
        return OrderID;
    }

    @JSONField(name = "OrderID")
    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    @JSONField(name = "StepID")
    public String getStepID() {
        return StepID;
    }

    @JSONField(name = "StepID")
    public void setStepID(String StepID) {
        this.StepID = StepID;
    }

    @JSONField(name = "StepName")
    public String getStepName() {
        return StepName;
    }

    @JSONField(name = "StepName")
    public void setStepName(String StepName) {
        this.StepName = StepName;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }

    @JSONField(name = "CategoryName")
    public String getCategoryName() {
        return CategoryName;
    }

    @JSONField(name = "CategoryName")
    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    @JSONField(name = "StepDesc")
    public String getStepDesc() {
        return StepDesc;
    }

    @JSONField(name = "StepDesc")
    public void setStepDesc(String StepDesc) {
        this.StepDesc = StepDesc;
    }

    @JSONField(name = "Require")
    public String getRequire() {
        return Require;
    }

    @JSONField(name = "Require")
    public void setRequire(String Require) {
        this.Require = Require;
    }

    @JSONField(name = "No")
    public int getNo() {
        return No;
    }

    @JSONField(name = "No")
    public void setNo(int No) {
        this.No = No;
    }

    /**
     * Check result and CheckResultName are separate strings, and setting one leaves the other
     * unchanged.
     */
    @JSONField(name = "CheckResult")
    public String getCheckResult() {
        return CheckResult;
    }

    @JSONField(name = "CheckResult")
    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    @JSONField(name = "CheckResultName")
    public String getCheckResultName() {
        return CheckResultName;
    }

    @JSONField(name = "CheckResultName")
    public void setCheckResultName(String CheckResultName) {
        this.CheckResultName = CheckResultName;
    }

    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    @JSONField(name = "CreatedTime")
    public String getCreatedTime() {
        return CreatedTime;
    }

    @JSONField(name = "CreatedTime")
    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    /**
     * With no JSONField here, fastjson matches this value under the name derived from the
     * accessor, distributeOrder, not under a capitalized key like the other fields.
     */
    public DistributeOrders getDistributeOrder() {
        return distributeOrder;
    }

    public void setDistributeOrder(DistributeOrders distributeOrder) {
        this.distributeOrder = distributeOrder;
    }

    /**
     * Lists fields in declaration order but leaves out distributeOrder, so the linked order never
     * shows in logs, including when a PlanorderDetailObject prints its workSteps.
     */
    @Override
    public String toString() {
        return "PlanorderDetailWorkStepObject{" +
                "ID='" + ID + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", StepID='" + StepID + '\'' +
                ", StepName='" + StepName + '\'' +
                ", CategoryID='" + CategoryID + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", StepDesc='" + StepDesc + '\'' +
                ", Require='" + Require + '\'' +
                ", No=" + No +
                ", CheckResult='" + CheckResult + '\'' +
                ", CheckResultName='" + CheckResultName + '\'' +
                ", CheckDate='" + CheckDate + '\'' +
                ", CreatedTime='" + CreatedTime + '\'' +
                '}';
    }
}
