/*
 * Holds owner details as strings and a phone list, with getters and setters that store values
 * unchanged.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class OwnerObject {
    /**
     * OwnerID and OwnerId are two separate fields, each bound to its own JSON key by the
     * annotations below; setting one leaves the other unchanged, so a reader must use the one that
     * was filled.
     */
    private String OwnerID;
    private String OwnerId;
    private String OwnerName;
    private String OwnerPhone;
    /**
     * Kept apart from OwnerPhone; the list and the single number are not synced.
     */
    private ArrayList<String> OwnerPhones;
    private String OwnerSex;
    private String OwnerType;

    public String getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(String ownerType) {
        OwnerType = ownerType;
    }

    @JSONField(name = "OwnerId")
    public String getOwnerId() {
        return OwnerId;
    }

    @JSONField(name = "OwnerId")
    public void setOwnerId(String id) {
        this.OwnerId = id;
    }

    public ArrayList<String> getOwnerPhones() {
        return OwnerPhones;
    }

    public void setOwnerPhones(ArrayList<String> ownerPhones) {
        OwnerPhones = ownerPhones;
    }

    public String getOwnerPhone() {
        return OwnerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        OwnerPhone = ownerPhone;
    }

    @JSONField(name = "OwnerID")
    public String getOwnerID() {
        return OwnerID;
    }

    @JSONField(name = "OwnerID")
    public void setOwnerID(String ownerId) {
        this.OwnerID = ownerId;
    }

    public String getOwnerSex() {
        return OwnerSex;
    }

    /**
     * Stored as given; no fixed set of values is enforced.
     */
    public void setOwnerSex(String sex) {
        OwnerSex = sex;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        this.OwnerName = ownerName;
    }
}
