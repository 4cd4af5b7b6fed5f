/*
 * Holds the fields for creating an item-release record: the release details also found in
 * ArticleMoveConfirmParam, plus owner, house and user identifiers. String properties carry
 * @JSONField on each getter and setter so the JSON keys keep the capitalised spelling; the
 * attachment list is the only unannotated property. One pair binds different keys for reading and
 * writing, as noted at its setter.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 物品放行确认参数
 */

public class ArticleMoveCreateParam {
    private String CarNumber; //车牌号
    private String CustomerID;  //业主ID
    private String CustomerName; //业主姓名
    /**
     * Spelled EstateId with a lower-case d, unlike CustomerID and OwnerID; the annotations use
     * that exact spelling, so the incoming key must match it letter for letter.
     */
    private String EstateId; //房屋ID
    private String FeeMemo; // 手续费备注
    private String GoodsList; //放行物品清单 放行物品 数量 1*2
    private String ID; //身份证
    private String MoveOwner; //经办人
    /**
     * Kept as a plain string; no time parsing or validation happens here.
     */
    private String MoveTime; //放行时间
    private String OwnerContact; // 联系电话
    private String OwnerID; // 搬离人ID
    private String UserId; //用户ID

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

    /**
     * The setter is bound to "IdentityCard" while the getter writes "ID". Parsing therefore fills
     * this field from the IdentityCard key, while output puts it under ID, and changing one
     * annotation moves only that direction.
     */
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

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    @JSONField(name = "UserId")
    public void setUserId(String userId) {
        UserId = userId;
    }
}
