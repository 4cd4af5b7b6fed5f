/*
 * Carries the parameters for creating a decoration check registration as twelve string properties.
 * Each getter and setter has a fastjson JSONField with the capitalised name, so JSON keys read
 * "OwnerId" rather than the "ownerId" fastjson would derive from the accessor name. Setters assign
 * without checks. By default fastjson leaves null properties out when writing, so unset values do
 * not appear in the output.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 创建装修登记参数
 */

public class CreateCheckRegisterNewParam {

    /**
     * Field names begin with capitals, but the annotations, not these names, set the JSON keys.
     */
    private String Contact;
    /**
     * Separate from ApplicationId below; each travels under its own key and neither is filled from
     * the other.
     */
    private String DecorationApplicationId;
    private String DecorationName;
    private String Name;
    private String OwnerId;
    /**
     * The plan date and RegTime are plain text. No format is checked here, so the caller must
     * supply whatever the receiver expects.
     */
    private String PlanDate;
    private String Receiver;
    private String RegTime;
    private String RegisterID;
    private String OrderType;
    private String BeConfirmedID;
    private String ApplicationId;

    /**
     * The getter and setter carry the same name, so writing and reading use one key. Changing only
     * one annotation would make the two directions disagree.
     */
    @JSONField(name = "Contact")
    public String getContact() {
        return Contact;
    }

    @JSONField(name = "Contact")
    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    @JSONField(name = "DecorationApplicationId")
    public String getDecorationApplicationId() {
        return DecorationApplicationId;
    }

    @JSONField(name = "DecorationApplicationId")
    public void setDecorationApplicationId(String DecorationApplicationId) {
        this.DecorationApplicationId = DecorationApplicationId;
    }

    @JSONField(name = "DecorationName")
    public String getDecorationName() {
        return DecorationName;
    }

    @JSONField(name = "DecorationName")
    public void setDecorationName(String DecorationName) {
        this.DecorationName = DecorationName;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "OwnerId")
    public String getOwnerId() {
        return OwnerId;
    }

    @JSONField(name = "OwnerId")
    public void setOwnerId(String OwnerId) {
        this.OwnerId = OwnerId;
    }

    @JSONField(name = "PlanDate")
    public String getPlanDate() {
        return PlanDate;
    }

    @JSONField(name = "PlanDate")
    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    @JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @JSONField(name = "Receiver")
    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    @JSONField(name = "RegTime")
    public String getRegTime() {
        return RegTime;
    }

    @JSONField(name = "RegTime")
    public void setRegTime(String RegTime) {
        this.RegTime = RegTime;
    }

    /**
     * RegisterID and BeConfirmedID are independent identifiers; setting one leaves the other null
     * unless set too.
     */
    @JSONField(name = "RegisterID")
    public String getRegisterID() {
        return RegisterID;
    }

    @JSONField(name = "RegisterID")
    public void setRegisterID(String RegisterID) {
        this.RegisterID = RegisterID;
    }

    /**
     * Order type is sent as text; nothing here limits its values.
     */
    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    @JSONField(name = "BeConfirmedID")
    public String getBeConfirmedID() {
        return BeConfirmedID;
    }

    @JSONField(name = "BeConfirmedID")
    public void setBeConfirmedID(String BeConfirmedID) {
        this.BeConfirmedID = BeConfirmedID;
    }

    @JSONField(name = "ApplicationId")
    public String getApplicationId() {
        return ApplicationId;
    }

    /**
     * The parameter shadows the field, hence this.ApplicationId on the assignment.
     */
    @JSONField(name = "ApplicationId")
    public void setApplicationId(String ApplicationId) {
        this.ApplicationId = ApplicationId;
    }
}
