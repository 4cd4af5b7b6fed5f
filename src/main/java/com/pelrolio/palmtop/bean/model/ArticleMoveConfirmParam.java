/*
 * Holds the fields of a gate-release confirmation as strings, plus a list of attachment IDs. Each
 * string property has @JSONField on both its getter and setter. That pins its JSON key to the
 * capitalised spelling of the field, so reading and writing use the same key.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 闸口放行确认 机读体
 */

public class ArticleMoveConfirmParam {
    private String CarNumber; //车牌号
    private String FeeMemo; // 手续费备注
    /**
     * Sent as one string, not a list; any item-and-quantity structure is encoded in the text
     * itself.
     */
    private String GoodsList; //放行物品清单 放行物品 数量 1*2
    private String ID; //身份证
    private String MoveOwner; //经办人
    /**
     * Kept as text; no date parsing happens here, so the format is whatever the caller puts in.
     */
    private String MoveTime; //放行时间
    private String OwnerContact; // 联系电话
    private String OwnerID; // 搬离人ID
    private String Register;

    private ArrayList<String> AttachIds;

    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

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
