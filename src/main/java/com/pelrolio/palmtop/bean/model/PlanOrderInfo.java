/*
 * Holds the editable fields of one plan order for sending as JSON through fastjson, with each
 * accessor pinning its field to an explicit key. Scalar values such as CostTime and RiskGrade are
 * all Strings, so no numeric or range check happens here. The three list fields (attachments, work
 * steps and distributed orders) are stored and returned by reference, so changing a returned list
 * changes this object.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PlanOrderInfo {

    private String ID;
    private String ExecutorID;
    private String Memo;
    private String Description;
    private String CostTime;
    private String ConsumeMaterial;
    private String Step;
    private String Solution;
    private String RiskGrade;

    private ArrayList<AttachFile> AttachFiles;
    /**
     * Its JSON key is lower-case workSteps, unlike the capitalized keys of every other field, so
     * the receiving side must use that exact spelling.
     */
    private ArrayList<PlanorderDetailWorkStepObject> workSteps;
    /**
     * The field has the same name as its element type: in expressions the name means this field,
     * and in type positions it means the class DistributeOrders.
     */
    private ArrayList<DistributeOrders> DistributeOrders;

    /**
     * This explicit public no-argument constructor lets JSON libraries such as fastjson create an
     * empty instance before filling it through the setters.
     */
    public PlanOrderInfo() {
    }


    @JSONField(name="ID")
    public String getID() {
        return ID;
    }

    @JSONField(name="ID")
    public void setID(String ID) {
        this.ID = ID;
    }


    @JSONField(name="ExecutorID")
    public String getExecutorID() {
        return ExecutorID;
    }

    @JSONField(name="ExecutorID")
    public void setExecutorID(String executorID) {
        ExecutorID = executorID;
    }

    @JSONField(name="Memo")
    public String getMemo() {
        return Memo;
    }

    @JSONField(name="Memo")
    public void setMemo(String memo) {
        Memo = memo;
    }

    @JSONField(name="Description")
    public String getDescription() {
        return Description;
    }

    @JSONField(name="Description")
    public void setDescription(String description) {
        Description = description;
    }

    @JSONField(name="CostTime")
    public String getCostTime() {
        return CostTime;
    }

    @JSONField(name="CostTime")
    public void setCostTime(String costTime) {
        CostTime = costTime;
    }

    @JSONField(name="ConsumeMaterial")
    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    @JSONField(name = "ConsumeMaterial")
    public void setConsumeMaterial(String consumeMaterial) {
        ConsumeMaterial = consumeMaterial;
    }

    @JSONField(name = "Step")
    public String getStep() {
        return Step;
    }

    @JSONField(name = "Step")
    public void setStep(String step) {
        Step = step;
    }

    @JSONField(name = "Solution")
    public String getSolution() {
        return Solution;
    }

    @JSONField(name = "Solution")
    public void setSolution(String solution) {
        Solution = solution;
    }

    @JSONField(name = "RiskGrade")
    public String getRiskGrade() {
        return RiskGrade;
    }

    @JSONField(name = "RiskGrade")
    public void setRiskGrade(String riskGrade) {
        RiskGrade = riskGrade;
    }

    @JSONField(name = "AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name="AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    @JSONField(name="workSteps")
    public ArrayList<PlanorderDetailWorkStepObject> getWorkSteps() {
        return workSteps;
    }

    @JSONField(name = "workSteps")
    public void setWorkSteps(ArrayList<PlanorderDetailWorkStepObject> workSteps) {
        this.workSteps = workSteps;
    }

    @JSONField(name="DistributeOrders")
    public ArrayList<DistributeOrders> getDistributeOrders() {
        return DistributeOrders;
    }

    @JSONField(name = "DistributeOrders")
    public void setDistributeOrders(ArrayList<DistributeOrders> distributeOrders) {
        DistributeOrders = distributeOrders;
    }
}
