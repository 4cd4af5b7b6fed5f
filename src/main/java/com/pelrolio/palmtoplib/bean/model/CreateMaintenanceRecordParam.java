/*
 * Carries the request fields for a new maintenance record: people, phones, units, a free-form JSON
 * array and a list of attachments. Some accessor pairs are annotated with @JSONField and some are
 * not, but in each case the key fastjson uses comes from the accessor. The annotated names equal
 * what fastjson would derive anyway; for example, getAccepterID gives "accepterID" either way. The
 * getPres and setPres pair is the exception to the field-name pattern: its key is taken from the
 * accessor as "pres", not from the field name presArray.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CreateMaintenanceRecordParam {
    private String accepterID;//受理人
    private String accepterPhone;//受理人电话
    private String address;//详细地址
    /**
     * A Boolean wrapper, not a primitive, so "not set" (null) stays distinct from false.
     */
    private Boolean constructionNotice;//施工通知
    private String maConUnitID;//施工单位
    private String conAccepterID;//施工单位联系人
    private String conAccepterPhone;//施工单位联系人电话
    private String contactID;
    private String contactPhone;//联系人电话
    private String followerID;//跟进人
    private String maUnitID;
    private String ownerUnitID;
    /**
     * This array is carried as given; its element layout is defined by whoever builds it, not by
     * this class.
     */
    private JSONArray presArray;
    private String remark;
    private ArrayList<AttachFile> attachFiles;


    @JSONField(name = "accepterID")
    public String getAccepterID() {
        return accepterID;
    }

    @JSONField(name = "accepterID")
    public void setAccepterID(String accepterID) {
        this.accepterID = accepterID;
    }

    @JSONField(name = "accepterPhone")
    public String getAccepterPhone() {
        return accepterPhone;
    }

    @JSONField(name = "accepterPhone")
    public void setAccepterPhone(String accepterPhone) {
        this.accepterPhone = accepterPhone;
    }

    /**
     * Unannotated accessors still map by bean name, so getAddress gives the key "address", the
     * same as the field.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getConstructionNotice() {
        return constructionNotice;
    }

    public void setConstructionNotice(Boolean constructionNotice) {
        this.constructionNotice = constructionNotice;
    }

    @JSONField(name = "maConUnitID")
    public String getMaConUnitID() {
        return maConUnitID;
    }

    @JSONField(name = "maConUnitID")
    public void setMaConUnitID(String maConUnitID) {
        this.maConUnitID = maConUnitID;
    }

    @JSONField(name = "conAccepterID")
    public String getConAccepterID() {
        return conAccepterID;
    }

    @JSONField(name = "conAccepterID")

    public void setConAccepterID(String conAccepterID) {
        this.conAccepterID = conAccepterID;
    }

    public String getConAccepterPhone() {
        return conAccepterPhone;
    }

    public void setConAccepterPhone(String conAccepterPhone) {
        this.conAccepterPhone = conAccepterPhone;
    }

    @JSONField(name = "contactID")
    public String getContactID() {
        return contactID;
    }

    @JSONField(name = "contactID")
    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @JSONField(name = "followerID")
    public String getFollowerID() {
        return followerID;
    }

    @JSONField(name = "followerID")
    public void setFollowerID(String followerID) {
        this.followerID = followerID;
    }

    @JSONField(name = "maUnitID")
    public String getMaUnitID() {
        return maUnitID;
    }

    @JSONField(name = "maUnitID")
    public void setMaUnitID(String maUnitID) {
        this.maUnitID = maUnitID;
    }

    @JSONField(name = "ownerUnitID")
    public String getOwnerUnitID() {
        return ownerUnitID;
    }

    @JSONField(name = "ownerUnitID")
    public void setOwnerUnitID(String ownerUnitID) {
        this.ownerUnitID = ownerUnitID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * fastjson names this property from the accessor, so the JSON key is "pres", not "presArray";
     * renaming these methods changes the key.
     */
    public JSONArray getPres() {
        return presArray;
    }

    public void setPres(JSONArray presArray) {
        this.presArray = presArray;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's
     * attachments.
     */
    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    /**
     * Stores the caller's list by reference; a null list leaves the record with no attachments
     * field value.
     */
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

}
