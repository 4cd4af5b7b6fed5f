/*
 * Holds the parameters for creating a maintenance record, to be converted to JSON with fastjson.
 * Eight accessor pairs carry @JSONField names, but those names equal what fastjson derives from
 * the accessor names anyway, so the keys come out the same either way. Two fields break the
 * pattern. presArray is exposed through getPres/setPres, so its JSON key is pres rather than
 * presArray. It is also an untyped fastjson JSONArray, while attachFiles holds typed AttachFile
 * entries.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

//创建保养记录的参数
public class CreateMaintenanceRecordParam {

    private String accepterID;                      //接单人编号
    private String accepterPhone;                   //接单人联系电话
    private String address;                         //维保地点详细地址
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the caller never set it.
     */
    private Boolean constructionNotice;             //施工下户通知
    private String maConUnitID;                     //维保管理单位
    private String conAccepterID;                   //施工接单人
    private String conAccepterPhone;                //施工接单人电话
    private String contactID;                       //联系人ID
    private String contactPhone;                    //联系人电话
    private String followerID;
    private String maUnitID;                        //维保单位ID
    private String ownerUnitID;                     //业主方ID
    private String remark;                          //整体备注
    /**
     * Untyped JSONArray whose element shape is not fixed by this class; callers build its contents
     * directly.
     */
    private JSONArray presArray;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList.
     */
    private ArrayList<AttachFile> attachFiles;

    /**
     * The name here is the same key fastjson would derive from getAccepterID, so the annotation
     * pins the key rather than changing it.
     */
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
     * Unannotated accessors like this one are named by fastjson from the method name, here
     * address.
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
     * The accessor pair is named pres, so fastjson reads and writes this data under the key pres.
     * Renaming the methods would change the key even though the field name stays presArray.
     */
    public JSONArray getPres() {
        return presArray;
    }

    public void setPres(JSONArray pres) {
        this.presArray = pres;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object.
     */
    public ArrayList<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }
}
