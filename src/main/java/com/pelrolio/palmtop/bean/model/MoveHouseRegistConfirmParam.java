/*
 * Carries the fields sent to confirm a move-house registration, mapped to JSON through fastjson.
 * Each string accessor carries @JSONField with the key spelled out, so renaming a Java method does
 * not change the key, while the AttachIds accessors carry no annotation and take the name fastjson
 * derives from them. Setters store values as given, with no checks, and unset fields stay null.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MoveHouseRegistConfirmParam {
    private String Assist;
    private String CarNumber;
    private String Comment;
    /**
     * The return type is raw, so elements reach the caller as Object even though the field is
     * typed.
     */
    public ArrayList getAttachIds() {
        return AttachIds;
    }

    /**
     * Accepts a raw list and assigns it to the typed field through an unchecked conversion, so
     * element types are not verified here; a wrong element surfaces only when it is later read as
     * AttachFile.
     */
    public void setAttachIds(ArrayList attachIds) {
        AttachIds = attachIds;
    }

    /**
     * The element type AttachFile is fixed on this field but not by the accessors above it.
     */
    private ArrayList<AttachFile> AttachIds;
    private String FeeMemo;
    private String GoodsList;
    private String ID;
    private String MoveOwner;
    private String MoveTime;
    private String MoveType;
    private String OwnerPhone;
    private String Register;
    /**
     * The annotation string is the JSON key; the getter and setter must use the same string, or
     * writing and reading use different keys.
     */
    @JSONField(name = "Assist")
    public String getAssist() {
        return Assist;
    }

    @JSONField(name = "Assist")
    public void setAssist(String assist) {
        this.Assist = assist;
    }

    @JSONField(name = "CarNumber")
    public String getCarNumber() {
        return CarNumber;
    }

    @JSONField(name = "CarNumber")
    public void setCarNumber(String carNumber) {
        this.CarNumber = carNumber;
    }

    @JSONField(name = "Comment")
    public String getComment() {
        return Comment;
    }

    @JSONField(name = "Comment")
    public void setComment(String comment) {
        this.Comment = comment;
    }

    @JSONField(name = "FeeMemo")
    public String getFeeMemo() {
        return FeeMemo;
    }

    @JSONField(name = "FeeMemo")
    public void setFeeMemo(String feeMemo) {
        this.FeeMemo = feeMemo;
    }

    @JSONField(name = "GoodsList")
    public String getGoodsList() {
        return GoodsList;
    }

    @JSONField(name = "GoodsList")
    public void setGoodsList(String goodsList) {
        this.GoodsList = goodsList;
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
        this.MoveOwner = moveOwner;
    }

    @JSONField(name = "MoveTime")
    public String getMoveTime() {
        return MoveTime;
    }

    @JSONField(name = "MoveTime")
    public void setMoveTime(String moveTime) {
        this.MoveTime = moveTime;
    }

    @JSONField(name = "MoveType")
    public String getMoveType() {
        return MoveType;
    }

    @JSONField(name = "MoveType")
    public void setMoveType(String moveType) {
        this.MoveType = moveType;
    }

    @JSONField(name = "OwnerPhone")
    public String getOwnerPhone() {
        return OwnerPhone;
    }

    @JSONField(name = "OwnerPhone")
    public void setOwnerPhone(String ownerPhone) {
        this.OwnerPhone = ownerPhone;
    }

    @JSONField(name = "Register")
    public String getRegister() {
        return Register;
    }

    @JSONField(name = "Register")
    public void setRegister(String register) {
        this.Register = register;
    }
}
