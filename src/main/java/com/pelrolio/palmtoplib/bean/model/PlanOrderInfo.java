/*
 * Holds one planned order's data: id, executor, memo, description, time cost, consumed material,
 * step, solution, risk grade, plus three nested lists of attachments, work steps and distributed
 * orders. Every property carries @JSONField with the same key on its getter and setter, so JSON
 * keys match the field names exactly, including the lowercase "workSteps". All values are strings
 * apart from the lists, so numeric-looking data such as CostTime arrives and leaves as text.
 * Nothing is filled in by default; any property absent from the data stays null.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 计划性订单实体类
 */

public class PlanOrderInfo {
    
    private String ID;
    private String ExecutorID;
    private String Memo;
    private String Description;
    /**
     * Kept as a String, so any arithmetic on it requires the caller to parse it first.
     */
    private String CostTime;
    private String ConsumeMaterial;
	private String Step;
	private String Solution;
    private String RiskGrade;
    /**
     * The three list fields start null; callers must check before iterating when the data may omit
     * them.
     */
    private ArrayList<AttachFile> AttachFiles;
    private ArrayList<PlanorderDetailWorkStepObject> workSteps;
    private ArrayList<DistributeOrders> DistributeOrders;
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
     * 执行人ID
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
     * 备注
     */
    @JSONField(name="Memo")
    public String getMemo() {
        return this.Memo;
    }
    
    
    @JSONField(name="Memo")
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
    
    
    /**
     * 服务描述
     */
    @JSONField(name="Description")
    public String getDescription() {
        return this.Description;
    }
    
    
    @JSONField(name="Description")
    public void setDescription(String Description) {
        this.Description = Description;
    }
    
    
    /**
     * 工时
     */
    @JSONField(name="CostTime")
    public String getCostTime() {
        return this.CostTime;
    }
    
    
    @JSONField(name="CostTime")
    public void setCostTime(String CostTime) {
        this.CostTime = CostTime;
    }
    
    
    /**
     * 消耗材料
     */
    @JSONField(name="ConsumeMaterial")
    public String getConsumeMaterial() {
        return this.ConsumeMaterial;
    }
    
    
    @JSONField(name="ConsumeMaterial")
    public void setConsumeMaterial(String ConsumeMaterial) {
        this.ConsumeMaterial = ConsumeMaterial;
    }
    
    
    /**
     * 步骤
     */
    @JSONField(name="Step")
    public String getStep() {
        return this.Step;
    }
    
    
    @JSONField(name="Step")
    public void setStep(String Step) {
        this.Step = Step;
    }
    
    
    /**
     * 解决方案
     */
    @JSONField(name="Solution")
    public String getSolution() {
        return this.Solution;
    }
    
    
    @JSONField(name="Solution")
    public void setSolution(String Solution) {
        this.Solution = Solution;
    }
    
    
    /**
     * 风险等级
     */
    @JSONField(name="RiskGrade")
    public String getRiskGrade() {
        return this.RiskGrade;
    }
    
    
    @JSONField(name="RiskGrade")
    public void setRiskGrade(String RiskGrade) {
        this.RiskGrade = RiskGrade;
    }
    
    /**
     * 附件
     */
    @JSONField(name="AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        // Returns the stored list itself, so edits made through the result change this order.
        return this.AttachFiles;
    }
    
    
    @JSONField(name="AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> AttachFiles) {
        this.AttachFiles = AttachFiles;
    }

    /**
     * 工作步骤
     */
    @JSONField(name="workSteps")
    public ArrayList<PlanorderDetailWorkStepObject> getWorkSteps() {
        // Its key is "workSteps" with a lowercase w, unlike the capitalised keys of the other
        // properties.
        return workSteps;
    }

    @JSONField(name="workSteps")
    public void setWorkSteps(ArrayList<PlanorderDetailWorkStepObject> workSteps) {
        this.workSteps = workSteps;
    }

    /**
     * The element type shares its name with this property, so the field name shadows the type name
     * inside this class.
     */
    @JSONField(name="DistributeOrders")
    public ArrayList<DistributeOrders> getDistributeOrders() {
        return DistributeOrders;
    }

    @JSONField(name="DistributeOrders")
    public void setDistributeOrders(ArrayList<DistributeOrders> DistributeOrders) {
        this.DistributeOrders = DistributeOrders;
    }
}
