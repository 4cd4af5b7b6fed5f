/*
 * Carries the handling details of one service order: its id, confirmation time, fault reason and
 * phenomenon ids, executor, handling result, acceptance result and comment, hours and cost. Every
 * value is a String, and each property is annotated on both getter and setter, so fastjson maps it
 * to the capitalised key when serialising and when parsing.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DistributeOrderInfo {
    /**
     * ID's setter assigns through this.ID because its parameter has the same name; the other
     * setters take lowercase parameters and assign the field directly.
     */
    private String ID; // 服务单id
    /**
     * OnDate is a String, so the time goes out in whatever format the caller wrote and nothing
     * here checks it.
     */
    private String OnDate; // 确认时间
    private String FaultReasonID; // 故障原因id
    private String FaultID; // 故障现象id
    private String ExecutorID; // 服务人员id
    private String ConsumeMaterial; // 处理结果
    private String CheckResult; // 验收结果
    private String CheckDescription; // 验收评价
    /**
     * CostTime and CostMoney are Strings, so a value such as 1.5 hours travels as the text "1.5"
     * with no numeric check or rounding here.
     */
    private String CostTime; // 工时
    private String CostMoney; // 费用

    @JSONField(name = "FaultReasonID")
    public String getFaultReasonID() {
        return FaultReasonID;
    }

    @JSONField(name = "FaultReasonID")
    public void setFaultReasonID(String faultReasonID) {
        FaultReasonID = faultReasonID;
    }

    @JSONField(name = "OnDate")
    public String getOnDate() {
        return OnDate;
    }

    @JSONField(name = "OnDate")
    public void setOnDate(String onDate) {
        OnDate = onDate;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "CostTime")
    public String getCostTime() {
        return CostTime;
    }

    @JSONField(name = "CostTime")
    public void setCostTime(String costTime) {
        CostTime = costTime;
    }

    @JSONField(name = "ConsumeMaterial")
    public String getConsumeMaterial() {
        return ConsumeMaterial;
    }

    @JSONField(name = "ConsumeMaterial")
    public void setConsumeMaterial(String consumeMaterial) {
        ConsumeMaterial = consumeMaterial;
    }

    @JSONField(name = "FaultID")
    public String getFaultID() {
        return FaultID;
    }

    @JSONField(name = "FaultID")
    public void setFaultID(String faultID) {
        FaultID = faultID;
    }

    @JSONField(name = "CostMoney")
    public String getCostMoney() {
        return CostMoney;
    }

    @JSONField(name = "CostMoney")
    public void setCostMoney(String costMoney) {
        CostMoney = costMoney;
    }

    @JSONField(name = "CheckResult")
    public String getCheckResult() {
        return CheckResult;
    }

    @JSONField(name = "CheckResult")
    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    @JSONField(name = "CheckDescription")
    public String getCheckDescription() {
        return CheckDescription;
    }

    @JSONField(name = "CheckDescription")
    public void setCheckDescription(String checkDescription) {
        CheckDescription = checkDescription;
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
