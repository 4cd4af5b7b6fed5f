/*
 * Carries one owner's details as plain properties. The two id keys "OwnerID" and "OwnerId" are
 * bound by @JSONField to separate fields, so each JSON spelling fills only its own field and
 * neither setter updates the other. A single phone string and a phone list are also kept apart.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class OwnerObject {

    private String OwnerSex;
    private String OwnerID;
    private String OwnerName;
    private String OwnerType;
    public String getOwnerType() {
        return OwnerType;
    }

    public void setOwnerType(String ownerType) {
        OwnerType = ownerType;
    }

    /**
     * Separate from OwnerID above; code reading an owner id must pick the field whose JSON key the
     * data actually used.
     */
    private String OwnerId;
    @JSONField(name = "OwnerId")
    public String getOwnerId() {
        return OwnerId;
    }
    @JSONField(name = "OwnerId")
    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }

    private String OwnerPhone;
    /**
     * Independent of OwnerPhone; the setter stores the given list itself, so later changes to that
     * list show through this getter.
     */
    private ArrayList<String> OwnerPhones;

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
    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
        
    }

    public String getOwnerSex() {
        return OwnerSex;
    }

    public void setOwnerSex(String ownerSex) {
        OwnerSex = ownerSex;
    }
    /**
     * @return 业主姓名
     */
    public String getOwnerName() {
        return OwnerName;
    }
    /**
     * @param  业主姓名
     */
    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }
    
}
