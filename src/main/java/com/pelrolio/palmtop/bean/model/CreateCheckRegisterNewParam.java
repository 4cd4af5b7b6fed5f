/*
 * Carries the fields of a registration submit request as a fastjson bean. Every getter and setter
 * is annotated @JSONField with a name equal to its field name, so JSON keys keep the capitalized
 * form, such as Contact, instead of the default lowercased property name contact. All twelve
 * values are strings with no checks, and the class has no logic.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 提交 参数
 */
public class CreateCheckRegisterNewParam {

    /**
     * Fields start null; with fastjson's default settings, null properties are left out of the
     * serialized JSON rather than written as null.
     */
    private String Contact;
    private String DecorationApplicationId;
    private String DecorationName;
    private String Name;
    private String OwnerId;
    /**
     * PlanDate and RegTime are strings sent as given, and this class applies no date format.
     */
    private String PlanDate;
    private String Receiver;
    private String RegTime;
    private String RegisterID;
    private String OrderType;
    private String BeConfirmedID;
    /**
     * ApplicationId and DecorationApplicationId are separate keys, and setting one does not fill
     * the other.
     */
    private String ApplicationId;
    /**
     * The annotation on a getter sets the key used when serializing and the one on its setter the
     * key read when parsing; both must change together or a round trip loses the value.
     */
    @JSONField(name = "Contact")
    public String getContact() {
        return Contact;
    }
    @JSONField(name = "Contact")
    public void setContact(String contact) {
        Contact = contact;
    }
    @JSONField(name = "DecorationApplicationId")
    public String getDecorationApplicationId() {
        return DecorationApplicationId;
    }
    @JSONField(name = "DecorationApplicationId")
    public void setDecorationApplicationId(String decorationApplicationId) {
        DecorationApplicationId = decorationApplicationId;
    }
    @JSONField(name = "DecorationName")
    public String getDecorationName() {
        return DecorationName;
    }
    @JSONField(name = "DecorationName")
    public void setDecorationName(String decorationName) {
        DecorationName = decorationName;
    }
    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }
    @JSONField(name = "Name")
    public void setName(String name) {
        Name = name;
    }
    @JSONField(name = "OwnerId")
    public String getOwnerId() {
        return OwnerId;
    }
    @JSONField(name = "OwnerId")
    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }
    @JSONField(name = "PlanDate")
    public String getPlanDate() {
        return PlanDate;
    }
    @JSONField(name = "PlanDate")
    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }
    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }
    @JSONField(name = "Receiver")
    public void setReceiver(String receiver) {
        Receiver = receiver;
    }
    @JSONField(name = "RegTime")
    public String getRegTime() {
        return RegTime;
    }
    @JSONField(name = "RegTime")
    public void setRegTime(String regTime) {
        RegTime = regTime;
    }
    /**
     * For RegisterID the default property name would be registerID, so this annotation is what
     * keeps the key as RegisterID.
     */
    @JSONField(name = "RegisterID")
    public String getRegisterID() {
        return RegisterID;
    }
    @JSONField(name = "RegisterID")
    public void setRegisterID(String registerID) {
        RegisterID = registerID;
    }
    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }
    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }
    @JSONField(name = "BeConfirmedID")
    public String getBeConfirmedID() {
        return BeConfirmedID;
    }
    @JSONField(name = "BeConfirmedID")
    public void setBeConfirmedID(String beConfirmedID) {
        BeConfirmedID = beConfirmedID;
    }
    @JSONField(name = "ApplicationId")
    public String getApplicationId() {
        return ApplicationId;
    }
    @JSONField(name = "ApplicationId")
    public void setApplicationId(String applicationId) {
        ApplicationId = applicationId;
    }
}
