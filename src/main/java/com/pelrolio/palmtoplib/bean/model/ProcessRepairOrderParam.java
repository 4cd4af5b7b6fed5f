/*
 * Carries the fields submitted when processing a repair order: fee and payment details, the repair
 * classification, the materials used, attachment identifiers and a save flag. fastjson maps it to
 * and from JSON through accessor pairs, each annotated so the key keeps the field's capitalized
 * spelling. Nested materials are MaterialObject elements, so their own keys come from that class's
 * mapping. No value is checked, converted or defaulted here beyond Java's field defaults.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ProcessRepairOrderParam {


    /**
     * Id
     * ProcessTime
     * Processor
     * Fee
     * Material : [{"Material", "Count", "Unit"}]
     * PayDate
     * PayType
     * ProcessContent
     * Receipt
     * RepairMainType
     * RepairProperty
     * RepairSubType
     * Special
     * AttachIds
     * IsSave
     */

    String Id;
    String ProcessTime;
    String Processor;
    /**
     * Fee is held as text, so an amount goes out exactly as the caller formats it; adding fees
     * together needs parsing first.
     */
    String Fee;
    /**
     * PayDate is also text, with no format enforced here.
     */
    String PayDate;
    String PayType;
    String ProcessContent;
    String Receipt;
    String RepairMainType;
    String RepairProperty;
    String RepairSubType;
    String Special;

    /**
     * Each element is one MaterialObject, and the comment above lists its keys as Material, Count
     * and Unit; a null list stays null.
     */
    ArrayList<MaterialObject> Material;
    /**
     * Attachment identifiers go out as a JSON string array; by default fastjson leaves keys with
     * null values out of its output, so an unset list sends no AttachIds key at all.
     */
    ArrayList<String> AttachIds;
    /**
     * Primitive flag: it reads false whenever the incoming JSON has no IsSave key.
     */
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

    /**
     * The getter returns the held list itself, so edits a caller makes to it show up in the next
     * serialization.
     */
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
     * By bean naming, isSave would map to "save"; the annotation on both accessors keeps the key
     * "IsSave".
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
