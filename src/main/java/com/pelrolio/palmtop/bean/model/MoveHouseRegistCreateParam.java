/*
 * Collects the fields for creating a move-house registration and maps them to JSON with fastjson.
 * Every string property has @JSONField on both its getter and setter with the key spelled as the
 * field name, so Java method names and JSON keys can change independently. AttachIds holds plain
 * strings and has no annotation, so its key comes from fastjson's default naming of the accessors.
 * Nothing is validated or defaulted.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * No constructor is declared, so every field starts null and a caller fills the request through
 * the setters.
 */
public class MoveHouseRegistCreateParam {
    private String UserId;//用户id
    private String Assist;//搬家助手
    private String CarNumber;//车牌号
    private String Comment;//注意事项
    private String CustomerName;//客户名称
    /**
     * A single string, separate from OwnerPhone; the two are not linked.
     */
    private String CustomerPhone;//客户电话
    private String EstateId;//楼盘ID
    private String FeeMemo;//收费备注
    private String GoodsList;//物品清单
    /**
     * Stored as given; no length or checksum test is applied to the number.
     */
    private String IdentityCard;//身份证号码
    private String MoveOwner;//搬入/搬出人
    private String MoveTime;//搬家时间
    private String MoveType;//搬家类型
    private String OwnerID;//业主ID
    private String OwnerPhone;//业主电话
    /**
     * Unlike AttachIds in the confirm param, which holds AttachFile entries, this list holds plain
     * strings.
     */
    private ArrayList<String> AttachIds;

    /**
     * Returns the stored list itself, so changes made by the caller also change this request.
     */
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    /**
     * Stores the caller's list by reference; a change to it made after this call is still seen by
     * anything that reads this object later.
     */
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    @JSONField(name = "Assist")
    public String getAssist() {
        return Assist;
    }

    @JSONField(name = "Assist")
    public void setAssist(String assist) {
        Assist = assist;
    }

    @JSONField(name = "CarNumber")
    public String getCarNumber() {
        return CarNumber;
    }

    @JSONField(name = "CarNumber")
    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    @JSONField(name = "Comment")
    public String getComment() {
        return Comment;
    }

    @JSONField(name = "Comment")
    public void setComment(String comment) {
        Comment = comment;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    @JSONField(name = "CustomerName")
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    @JSONField(name = "CustomerPhone")
    public String getCustomerPhone() {
        return CustomerPhone;
    }

    @JSONField(name = "CustomerPhone")
    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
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

    @JSONField(name = "IdentityCard")
    public String getIdentityCard() {
        return IdentityCard;
    }

    @JSONField(name = "IdentityCard")
    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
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

    @JSONField(name = "MoveType")
    public String getMoveType() {
        return MoveType;
    }

    @JSONField(name = "MoveType")
    public void setMoveType(String moveType) {
        MoveType = moveType;
    }

    /**
     * OwnerID uses an upper-case ID, unlike UserId; the annotated key keeps that exact spelling.
     */
    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    @JSONField(name = "OwnerPhone")
    public String getOwnerPhone() {
        return OwnerPhone;
    }

    @JSONField(name = "OwnerPhone")
    public void setOwnerPhone(String ownerPhone) {
        OwnerPhone = ownerPhone;
    }

    /**
     * Declared first among the fields but its accessors come last; the key is fixed by the
     * annotation, not by position.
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
