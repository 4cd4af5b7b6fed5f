/*
 * Request body for processing a repair order, written by fastjson under keys pinned by @JSONField.
 * It carries the processing time and processor, the fee and payment details, the used materials
 * and the repair classification. It also carries the Special text, attachment IDs and an IsSave
 * flag. The fields are package-private, so same-package code can set them without the setters.
 * Both lists are stored by reference, and IsSave defaults to false.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ProcessRepairOrderParam{
    String Id;
    String ProcessTime;
    String Processor;
    /**
     * Fee is a String, so the amount's format, for example "12.50", is up to the caller; no
     * parsing or range check happens here.
     */
    String Fee;
    /**
     * Each MaterialObject is written by fastjson using that class's own field mapping, nested
     * under the "Material" key.
     */
    ArrayList<MaterialObject> Material;
    String PayDate;
    String PayType;
    String ProcessContent;
    String Receipt;
    String RepairMainType;
    String RepairProperty;
    String RepairSubType;
    String Special;
    /**
     * The setter keeps the caller's list instance, so changes made to it after setting still
     * appear when the object is serialized.
     */
    ArrayList<String> AttachIds;
    boolean IsSave;

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(String id) {
        Id = id;
    }

    @JSONField(name = "ProcessTime")
    public String getProcessTime() {
        return ProcessTime;
    }

    @JSONField(name = "ProcessTime")
    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }

    @JSONField(name = "Processor")
    public String getProcessor() {
        return Processor;
    }

    @JSONField(name = "Processor")
    public void setProcessor(String processor) {
        Processor = processor;
    }

    @JSONField(name = "Fee")
    public String getFee() {
        return Fee;
    }

    @JSONField(name = "Fee")
    public void setFee(String fee) {
        Fee = fee;
    }

    @JSONField(name = "Material")
    public ArrayList<MaterialObject> getMaterial() {
        return Material;
    }

    @JSONField(name = "Material")
    public void setMaterial(ArrayList<MaterialObject> material) {
        Material = material;
    }

    @JSONField(name = "PayDate")
    public String getPayDate() {
        return PayDate;
    }

    @JSONField(name = "PayDate")
    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    @JSONField(name = "PayType")
    public String getPayType() {
        return PayType;
    }

    @JSONField(name = "PayType")
    public void setPayType(String payType) {
        PayType = payType;
    }

    @JSONField(name = "ProcessContent")
    public String getProcessContent() {
        return ProcessContent;
    }

    @JSONField(name = "ProcessContent")
    public void setProcessContent(String processContent) {
        ProcessContent = processContent;
    }

    @JSONField(name = "Receipt")
    public String getReceipt() {
        return Receipt;
    }

    @JSONField(name = "Receipt")
    public void setReceipt(String receipt) {
        Receipt = receipt;
    }

    @JSONField(name = "RepairMainType")
    public String getRepairMainType() {
        return RepairMainType;
    }

    @JSONField(name = "RepairMainType")
    public void setRepairMainType(String repairMainType) {
        RepairMainType = repairMainType;
    }

    @JSONField(name = "RepairProperty")
    public String getRepairProperty() {
        return RepairProperty;
    }

    @JSONField(name = "RepairProperty")
    public void setRepairProperty(String repairProperty) {
        RepairProperty = repairProperty;
    }

    @JSONField(name = "RepairSubType")
    public String getRepairSubType() {
        return RepairSubType;
    }

    @JSONField(name = "RepairSubType")
    public void setRepairSubType(String repairSubType) {
        RepairSubType = repairSubType;
    }

    @JSONField(name = "Special")
    public String getSpecial() {
        return Special;
    }

    @JSONField(name = "Special")
    public void setSpecial(String special) {
        Special = special;
    }

    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    /**
     * Without the annotation, isSave/setSave would map to "save". Pinning keeps the key "IsSave"
     * for both output and parsing.
     */
    @JSONField(name = "IsSave")
    public boolean isSave() {
        return IsSave;
    }

    @JSONField(name = "IsSave")
    public void setSave(boolean save) {
        IsSave = save;
    }
}
