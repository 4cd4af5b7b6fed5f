/*
 * Describes one check item in an equipment inspection, pairing its standard (content, bounds,
 * type) with the value entered by the inspector and the recorded result. All values are strings,
 * including the numeric bounds and the entered number. The class is Serializable, so instances can
 * be written and read with Java serialization.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 设备巡检项数据类
 */
public class EquipmentCheckItemObject implements Serializable {
    /**
     * A fixed ID lets Java serialization read instances written earlier; changing it makes those
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -559416421731403283L;

    /**
     * The value typed in for this item. Unlike the other fields its name starts in lowercase, so
     * its accessors and the toString key both use inputNum.
     */
    String inputNum;

    String Content;
    String Id;
    /**
     * Max and Min are text, so checking inputNum against them means parsing all three; a null or
     * non-numeric bound must be handled by the caller, because parsing it throws.
     */
    String Max;
    String Min;
    String Remark;
    String Standard;
    String StandardId;
    String TypeCode;
    String TypeId;
    String TypeText;

    /**
     * The result and its display text are separate fields; neither is derived from the other.
     */
    String Result;
    String ResultText;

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

    public String getInputNum() {
        return inputNum;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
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
        // Concatenates the values into brace-wrapped text with no class name in front, and unset
        // fields appear as 'null'. For example, Content "Voltage" and Max "240" with all else
        // unset gives {Content='Voltage', Id='null', Max='240', Min='null', and so on.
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

    /**
     * Returns the class-wide serialization constant; being static, it is not a property of any
     * single instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
