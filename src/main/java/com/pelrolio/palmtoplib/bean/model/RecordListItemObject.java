/*
 * A Serializable row describing one fee receipt in a record list. It holds the receipt code,
 * status, organization, total fee, payment type, cashier, note and dates.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class RecordListItemObject implements Serializable {

    /**
     * Fixing this value lets Java serialization read previously written instances of this class
     * after recompiling, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4001813790119170305L;

    // ID
    private String Id;
    // 收费单编码
    private String ReceiptCode;
    // 单据状态
    private String ReceiptStatus;
    // 所属组织
    private String Organization;
    // 费用总计
    private double TotalFee;
    // 支付方式
    private String PayType;
    // 备注
    private String Note;
    // 收费人
    private String Cashier;
    // 收费日期
    private String ReceiptDate;
    // 创建时间
    private String CreatedOn;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public String getReceiptStatus() {
        return ReceiptStatus;
    }

    public void setReceiptStatus(String receiptStatus) {
        ReceiptStatus = receiptStatus;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    /**
     * TotalFee is a primitive double. It reads 0.0 when never set and cannot be null, and binary
     * floating point may not hold amounts such as 0.1 exactly.
     */
    public double getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(double totalFee) {
        TotalFee = totalFee;
    }

    public String getCashier() {
        return Cashier;
    }

    public void setCashier(String cashier) {
        Cashier = cashier;
    }

    /**
     * PayType is free text; no set of payment kinds is enforced here.
     */
    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * ReceiptDate and CreatedOn are plain strings whose format is whatever was set.
     */
    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        ReceiptDate = receiptDate;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }
}
