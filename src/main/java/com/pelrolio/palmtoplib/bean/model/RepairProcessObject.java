/*
 * Describes one step of a repair process as serializable string fields plus a list of
 * MaterialObject, covering timing, fee, payment, repair classification, status and the materials
 * used. Most classification and status values come in pairs of a code field and a matching Text
 * field. The setters store each field independently, so nothing here keeps a code and its text in
 * agreement. Accessors read and write fields directly with no parsing, so times, dates and the fee
 * stay text and unset values read as null.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.List;

public class RepairProcessObject implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1643132101234222945L;
    /**
     * These fields have package access, so code in this package can read or write them without
     * going through the accessors.
     */
    String CompleteTime; // 完成时间
    String CreatedTime; //创建时间
    String Exception; //异常标记
    String ExeContent; //执行内容
    /**
     * Kept as text, so any arithmetic on the fee needs the caller to parse it, including handling
     * null.
     */
    String Fee; //费用
    String Handler; //审核人
    /**
     * Serializing an instance succeeds only if this list and each element in it are serializable;
     * a null list is written as null.
     */
    List<MaterialObject> Material; //执行物料
    String PayDate; //付款时间
    String PayType; //付款类别
    /**
     * Set separately from PayType; setting one never fills in the other.
     */
    String PayTypeText;// 付款类别文本
    String ProcessContent; //审核结果
    String ProcessId; //流程Id
    String ProcessTime; //处理时间
    String Processor; //上报人
    String Receipt; //报修事宜执行发票（图片地址）
    String RepairMainType; //报修主类
    String RepairMainTypeText; //报修主类文本
    String RepairProperty; //报修属性
    String RepairPropertyText; //报修属性文本
    String RepairSubType; //报修子类
    String RepairSubTypeText; //报修子类文本
    /**
     * A String rather than a boolean, so whatever text the caller sets is stored as-is.
     */
    String Special; //是否重大维修资金预算项目
    String Status; //流程状态
    String StatusText; //流程状态内容


    public String getCompleteTime() {
        return CompleteTime;
    }

    /**
     * The parameter spelling differs from the field, but the value is stored into CompleteTime
     * unchanged.
     */
    public void setCompleteTime(String completTime) {
        CompleteTime = completTime;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getException() {
        return Exception;
    }

    public void setException(String exception) {
        Exception = exception;
    }

    public String getExeContent() {
        return ExeContent;
    }

    public void setExeContent(String exeContent) {
        ExeContent = exeContent;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getHandler() {
        return Handler;
    }

    public void setHandler(String handler) {
        Handler = handler;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getPayTypeText() {
        return PayTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        PayTypeText = payTypeText;
    }

    public String getProcessContent() {
        return ProcessContent;
    }

    public void setProcessContent(String processContent) {
        ProcessContent = processContent;
    }

    public String getProcessId() {
        return ProcessId;
    }

    public void setProcessId(String processId) {
        ProcessId = processId;
    }

    public String getProcessTime() {
        return ProcessTime;
    }

    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }

    public String getProcessor() {
        return Processor;
    }

    public void setProcessor(String processor) {
        Processor = processor;
    }

    public String getReceipt() {
        return Receipt;
    }

    public void setReceipt(String receipt) {
        Receipt = receipt;
    }

    public String getRepairMainType() {
        return RepairMainType;
    }

    public void setRepairMainType(String repairMainType) {
        RepairMainType = repairMainType;
    }

    public String getRepairMainTypeText() {
        return RepairMainTypeText;
    }

    public void setRepairMainTypeText(String repairMainTypeText) {
        RepairMainTypeText = repairMainTypeText;
    }

    public String getRepairProperty() {
        return RepairProperty;
    }

    public void setRepairProperty(String repairProperty) {
        RepairProperty = repairProperty;
    }

    public String getRepairPropertyText() {
        return RepairPropertyText;
    }

    public void setRepairPropertyText(String repairPropertyText) {
        RepairPropertyText = repairPropertyText;
    }

    public String getRepairSubType() {
        return RepairSubType;
    }

    public void setRepairSubType(String repairSubType) {
        RepairSubType = repairSubType;
    }

    public String getRepairSubTypeText() {
        return RepairSubTypeText;
    }

    public void setRepairSubTypeText(String repairSubTypeText) {
        RepairSubTypeText = repairSubTypeText;
    }

    public String getSpecial() {
        return Special;
    }

    public void setSpecial(String special) {
        Special = special;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }


    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object.
     */
    public List<MaterialObject> getMaterial() {
        return Material;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setMaterial(List<MaterialObject> material) {
        Material = material;
    }
}
