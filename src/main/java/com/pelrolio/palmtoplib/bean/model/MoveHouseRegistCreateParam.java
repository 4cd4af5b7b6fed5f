/*
 * Holds the fields sent to create a house-move registration: the customer's name, phone and
 * identity card; the estate, owner and user identifiers; the move owner, time, type and goods; a
 * fee note, helpers, car number and comment; and the attachment identifiers. Unlike
 * MoveHouseRegistConfirmParam, it has no ID or Register, and it carries AttachIds as plain String
 * identifiers rather than attachment objects. All other properties are pinned to their capitalised
 * names through @JSONField on both accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MoveHouseRegistCreateParam {
    private String Assist;
    private String CarNumber;
    private String Comment;
    private String CustomerName;
    /**
     * Named CustomerPhone here, whereas MoveHouseDetailObject exposes CustomerPhoneNumber; the
     * annotations send it under the key "CustomerPhone".
     */
    private String CustomerPhone;
    private String EstateId;
    private String FeeMemo;
    private String GoodsList;
    private String IdentityCard;
    private String MoveOwner;
    private String MoveTime;
    private String MoveType;
    /**
     * Serialized as "OwnerID" with a capital D, while UserId uses a lower-case d; the annotations
     * write each key exactly as spelled.
     */
    private String OwnerID;
    private String OwnerPhone;
    private String UserId;
    /**
     * Holds attachment identifiers as Strings. Unlike the confirm parameter's list, it is typed in
     * both the field and the accessors, so only String elements can be added through them.
     */
    private ArrayList<String> AttachIds;

    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    /**
     * Each getter and setter pair names the same key, so an object that fastjson writes and then
     * reads back keeps its value; a mismatch between the two would break that.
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

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    @JSONField(name = "CustomerName")
    public void setCustomerName(String value) {
        this.CustomerName = value;
    }

    @JSONField(name = "CustomerPhone")
    public String getCustomerPhone() {
        return CustomerPhone;
    }

    @JSONField(name = "CustomerPhone")
    public void setCustomerPhone(String value) {
        this.CustomerPhone = value;
    }

    @JSONField(name = "EstateId")
    public String getEstateId() {
        return EstateId;
    }

    @JSONField(name = "EstateId")
    public void setEstateId(String value) {
        this.EstateId = value;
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

    @JSONField(name = "IdentityCard")
    public String getIdentityCard() {
        return IdentityCard;
    }

    @JSONField(name = "IdentityCard")
    public void setIdentityCard(String value) {
        this.IdentityCard = value;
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

    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String value) {
        this.OwnerID = value;
    }

    @JSONField(name = "OwnerPhone")
    public String getOwnerPhone() {
        return OwnerPhone;
    }

    @JSONField(name = "OwnerPhone")
    public void setOwnerPhone(String value) {
        this.OwnerPhone = value;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String value) {
        this.UserId = value;
    }
}
