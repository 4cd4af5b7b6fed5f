/*
 * Serializable record for one building application and its approval state, built up field by field
 * through setters and read back through getters. Every field is a String or a list, and all of
 * them start null. No setter checks or converts its input, so numeric and time values such as
 * count and createdTime stay as text, and any parsing is left to the caller. The list getters
 * return the same ArrayList that was set, so changes made through a returned list show up in this
 * object.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 楼栋申请审批详情
 */
public class BuildingApplyObject implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable across builds while field names and types are
     * kept. Renaming or retyping a field breaks that compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Declared as ID, so the accessors are getID and setID rather than getId and setId. Callers
     * must use that spelling.
     */
    private String ID;
    private String applyNum;
    private String applyTypeText;
    private String approvalNode;
    private String approvalNodeText;
    private String attachmentMaterialName;
    private String attachmentMaterialUrl;
    private String attachmentName;
    private String attachmentUrl;
    /**
     * Holds a single building entry, separate from the list below. Nothing ties the two together,
     * so setting one leaves the other unchanged.
     */
    private BuildingApplyTempData buildingApplyTempData;
    private ArrayList<BuildingApplyTempData> buildingApplyTempDatas;
    /**
     * Serializing this object also serializes every element of these lists, so the element types
     * must themselves be serializable.
     */
    private ArrayList<ApplyProcesse> buildingProcesses;
    private String count;
    private String createdTime;
    private String createdUser;
    private String describe;
    private String viewStatus;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getApplyTypeText() {
        return applyTypeText;
    }

    public void setApplyTypeText(String applyTypeText) {
        this.applyTypeText = applyTypeText;
    }

    public String getApprovalNode() {
        return approvalNode;
    }

    public void setApprovalNode(String approvalNode) {
        this.approvalNode = approvalNode;
    }

    public String getApprovalNodeText() {
        return approvalNodeText;
    }

    public void setApprovalNodeText(String approvalNodeText) {
        this.approvalNodeText = approvalNodeText;
    }

    public String getAttachmentMaterialName() {
        return attachmentMaterialName;
    }

    public void setAttachmentMaterialName(String attachmentMaterialName) {
        this.attachmentMaterialName = attachmentMaterialName;
    }

    public String getAttachmentMaterialUrl() {
        return attachmentMaterialUrl;
    }

    public void setAttachmentMaterialUrl(String attachmentMaterialUrl) {
        this.attachmentMaterialUrl = attachmentMaterialUrl;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public BuildingApplyTempData getBuildingApplyTempData() {
        return buildingApplyTempData;
    }

    public void setBuildingApplyTempData(BuildingApplyTempData buildingApplyTempData) {
        this.buildingApplyTempData = buildingApplyTempData;
    }

    public ArrayList<BuildingApplyTempData> getBuildingApplyTempDatas() {
        return buildingApplyTempDatas;
    }

    public void setBuildingApplyTempDatas(ArrayList<BuildingApplyTempData> buildingApplyTempDatas) {
        this.buildingApplyTempDatas = buildingApplyTempDatas;
    }

    public ArrayList<ApplyProcesse> getBuildingProcesses() {
        return buildingProcesses;
    }

    public void setBuildingProcesses(ArrayList<ApplyProcesse> buildingProcesses) {
        this.buildingProcesses = buildingProcesses;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }
}
