/*
 * Describes one equipment check item: its standard, its type, the Min and Max bounds, and the
 * recorded input and result, all held as strings. The class is Serializable with a fixed
 * serialVersionUID, so instances can be written to and read back from Java object streams. Other
 * classes fill and read it through the accessors, which perform no checks or conversions.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

/** 设备检查标准 */
public class EquipmentCheckItemObject implements Serializable {
    /**
     * The explicit value keeps previously serialized instances readable after compatible edits to
     * the class. Changing it makes such data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -559416421731403283L;

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    String Content;
    String Id;
    /**
     * Max and Min are text, and nothing here compares inputNum against them, so any range check
     * must parse all three first.
     */
    String Max;
    String Min;
    String Remark;
    String Standard;
    String StandardId;
    String TypeCode;
    String TypeId;
    String TypeText;
    String inputNum;
    String ResultText;
    String Result;
    public String getResultText() {
        return ResultText;
    }

    public void setResultText(String resultText) {
        ResultText = resultText;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }



    public String getInputNum() {
        return inputNum;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    public EquipmentCheckItemObject() {
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMax() {
        return Max;
    }

    public void setMax(String max) {
        Max = max;
    }

    public String getMin() {
        return Min;
    }

    public void setMin(String min) {
        Min = min;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getStandardId() {
        return StandardId;
    }

    public void setStandardId(String standardId) {
        StandardId = standardId;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypeText() {
        return TypeText;
    }

    public void setTypeText(String typeText) {
        TypeText = typeText;
    }

    @Override
    public String toString() {
        // The output starts with a bare brace instead of the class name and stops at inputNum.
        // Result and ResultText are not printed, and unset fields show as 'null'.
        return "{" +
                "Content='" + Content + '\'' +
                ", Id='" + Id + '\'' +
                ", Max='" + Max + '\'' +
                ", Min='" + Min + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Standard='" + Standard + '\'' +
                ", StandardId='" + StandardId + '\'' +
                ", TypeCode='" + TypeCode + '\'' +
                ", TypeId='" + TypeId + '\'' +
                ", TypeText='" + TypeText + '\'' +
                ", inputNum='" + inputNum + '\'' +

                '}';
    }
}
