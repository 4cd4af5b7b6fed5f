/*
 * Carries the fields of a move-creation request, a wider set than the confirm request: it adds
 * estate, customer and user ids and the customer name, and has no Register field. Its String
 * accessors carry @JSONField keys spelled like the fields, so fastjson writes capitalized keys.
 * AttachIds has no annotation and so takes fastjson's default derived name. No value is checked,
 * defaulted or copied.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ArticleMoveCreateParam {
    private String ID;
    private String EstateId;
    private String CustomerID;
    private String CustomerName;
    private String CarNumber;
    private String FeeMemo;
    private String GoodsList;
    private String OwnerContact;
    private String OwnerID;
    private String UserId;
    private String MoveOwner;
    private String MoveTime;
    /**
     * Null unless set; the getter returns this same list instance, so caller edits change the
     * request.
     */
    private ArrayList<String> AttachIds;

    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    /**
     * The key on a getter controls what fastjson writes and the key on its setter controls what it
     * reads, so a pair that must round-trip needs the same name on both.
     */
    @JSONField(name = "CarNumber")
    public String getCarNumber() {
        return CarNumber;
    }

    @JSONField(name = "CarNumber")
    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    @JSONField(name = "CustomerID")
    public String getCustomerID() {
        return CustomerID;
    }

    @JSONField(name = "CustomerID")
    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    @JSONField(name = "CustomerName")
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * The JSON keys follow these exact spellings, such as "EstateId" ending in a lowercase d while
     * "CustomerID" and "OwnerID" end in capitals. Renaming a field alone leaves its key unchanged;
     * changing the annotation changes the wire name.
     */
    @JSONField(name = "EstateId")
    public String getEstateId() {
        return EstateId;
    }

    @JSONField(name = "EstateId")
    public void setEstateId(String estateId) {
        EstateId = estateId;
    }

    @JSONField(name = "FeeMemo")
    public String getFeeMemo() {
        return FeeMemo;
    }

    @JSONField(name = "FeeMemo")
    public void setFeeMemo(String feeMemo) {
        FeeMemo = feeMemo;
    }

    @JSONField(name = "GoodsList")
    public String getGoodsList() {
        return GoodsList;
    }

    @JSONField(name = "GoodsList")
    public void setGoodsList(String goodsList) {
        GoodsList = goodsList;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "IdentityCard")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "MoveOwner")
    public String getMoveOwner() {
        return MoveOwner;
    }

    @JSONField(name = "MoveOwner")
    public void setMoveOwner(String moveOwner) {
        MoveOwner = moveOwner;
    }

    @JSONField(name = "MoveTime")
    public String getMoveTime() {
        return MoveTime;
    }

    @JSONField(name = "MoveTime")
    public void setMoveTime(String moveTime) {
        MoveTime = moveTime;
    }

    @JSONField(name = "OwnerContact")
    public String getOwnerContact() {
        return OwnerContact;
    }

    @JSONField(name = "OwnerContact")
    public void setOwnerContact(String ownerContact) {
        OwnerContact = ownerContact;
    }

    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    /**
     * A plain string; nothing here ties it to the UserIdObject that other requests carry.
     */
    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }
}
