/*
 * Carries the fields of a move-confirm request as Strings plus a list of attachment ids, mapped to
 * JSON through fastjson. Every String accessor pair carries @JSONField with the exact capitalized
 * key, so the JSON uses names such as "CarNumber" rather than the lower-camel names fastjson would
 * derive from the getters. The attachment list has no annotation, so its key comes from fastjson's
 * default naming of getAttachIds/setAttachIds.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ArticleMoveConfirmParam {
    private String ID;
    private String CarNumber;
    private String FeeMemo;
    private String GoodsList;
    private String OwnerContact;
    private String OwnerID;
    private String Register;
    private String MoveOwner;
    private String MoveTime;

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object; null until
     * set.
     */
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    /**
     * Holds attachment ids as plain strings, unlike the move detail object, whose AttachIds holds
     * full image records.
     */
    private ArrayList<String> AttachIds;

    /**
     * Getter and setter name the same "CarNumber" key, so writing and reading use one name;
     * changing only one of the pair would make a serialized object fail to read back into this
     * field.
     */
    @JSONField(name = "CarNumber")
    public String getCarNumber() {
        return CarNumber;
    }

    @JSONField(name = "CarNumber")
    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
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

    @JSONField(name = "ID")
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

    /**
     * Kept as text; any date format is set by whoever fills it and is not checked here.
     */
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

    @JSONField(name = "Register")
    public String getRegister() {
        return Register;
    }

    @JSONField(name = "Register")
    public void setRegister(String register) {
        Register = register;
    }
}
