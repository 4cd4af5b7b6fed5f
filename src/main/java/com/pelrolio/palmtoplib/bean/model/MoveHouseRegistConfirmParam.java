/*
 * Holds the fields sent to confirm a house-move registration identified by ID, together with the
 * move details, owner phone, register and attachments. The getter and setter of each String
 * property carry @JSONField, so fastjson reads and writes keys exactly as the capitalised names,
 * such as "CarNumber", instead of deriving "carNumber" from the getter. The object is filled
 * through setters and then handed whole to fastjson.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MoveHouseRegistConfirmParam {
    private String Assist;
    private String CarNumber;
    private String Comment;
    private String FeeMemo;
    private String GoodsList;
    private String ID;
    private String MoveOwner;
    private String MoveTime;
    private String MoveType;
    private String OwnerPhone;
    private String Register;
    /**
     * The element type AttachFile appears only on the field. The accessors below use raw
     * ArrayList, so any list can be passed in without a compile-time check.
     */
    private ArrayList<AttachFile> AttachIds;

    public ArrayList getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList attachIds) {
        AttachIds = attachIds;
    }

    /**
     * Getter and setter name the same key, so writing and reading use one key. If only one of them
     * were changed, a serialize-then-parse round trip would lose the value.
     */
    @JSONField(name = "Assist")
    public String getAssist() {
        return Assist;
    }

    @JSONField(name = "Assist")
    public void setAssist(String value) {
        this.Assist = value;
    }

    @JSONField(name = "CarNumber")
    public String getCarNumber() {
        return CarNumber;
    }

    @JSONField(name = "CarNumber")
    public void setCarNumber(String value) {
        this.CarNumber = value;
    }

    @JSONField(name = "Comment")
    public String getComment() {
        return Comment;
    }

    @JSONField(name = "Comment")
    public void setComment(String value) {
        this.Comment = value;
    }

    @JSONField(name = "FeeMemo")
    public String getFeeMemo() {
        return FeeMemo;
    }

    @JSONField(name = "FeeMemo")
    public void setFeeMemo(String value) {
        this.FeeMemo = value;
    }

    @JSONField(name = "GoodsList")
    public String getGoodsList() {
        return GoodsList;
    }

    @JSONField(name = "GoodsList")
    public void setGoodsList(String value) {
        this.GoodsList = value;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String value) {
        this.ID = value;
    }

    @JSONField(name = "MoveOwner")
    public String getMoveOwner() {
        return MoveOwner;
    }

    @JSONField(name = "MoveOwner")
    public void setMoveOwner(String value) {
        this.MoveOwner = value;
    }

    @JSONField(name = "MoveTime")
    public String getMoveTime() {
        return MoveTime;
    }

    @JSONField(name = "MoveTime")
    public void setMoveTime(String value) {
        this.MoveTime = value;
    }

    @JSONField(name = "MoveType")
    public String getMoveType() {
        return MoveType;
    }

    @JSONField(name = "MoveType")
    public void setMoveType(String value) {
        this.MoveType = value;
    }

    @JSONField(name = "OwnerPhone")
    public String getOwnerPhone() {
        return OwnerPhone;
    }

    @JSONField(name = "OwnerPhone")
    public void setOwnerPhone(String value) {
        this.OwnerPhone = value;
    }

    @JSONField(name = "Register")
    public String getRegister() {
        return Register;
    }

    @JSONField(name = "Register")
    public void setRegister(String value) {
        this.Register = value;
    }
}
