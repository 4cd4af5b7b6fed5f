/*
 * Holds the details of one item-release record: location names and IDs, people and contact
 * numbers, times, a status code and its text, a QR code string, an evaluation flag and an
 * attachment count. It also holds lists of process steps, tags, evaluations and attachments. No
 * serialisation annotations appear here, so mapping from JSON relies on whatever naming rules the
 * parser applies to these capitalised accessors. Attachments are typed through the nested
 * ImageBean class while the other lists are raw, and every other value, counts and flags included,
 * is a String.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * 物品放行详情
 */

public class ArticleMoveDetailObject {

    private String BuildingId;
    private String BuildingName;
    private String BusinessId;
    private String ButlerPhone;
    private String CarNumber;
    /**
     * CreatedTime, MoveTime and RegistTime are all plain strings; this class neither parses nor
     * orders them, so any date arithmetic must parse them first.
     */
    private String CreatedTime;
    private String CustomerId;
    private String CustomerName;
    private String FeeMemo;
    private String GoodsList;
    private String HouseInfoId;
    private String HouseNum;
    private String ID;
    private String MoveOwner;
    private String MoveTime;
    private String OwnerContact;
    private String OwnerID;
    private String ProjectId;
    private String ProjectName;
    /**
     * The QR code arrives as a string; what it encodes is not interpreted here.
     */
    private String QRCode;
    private String RegistTime;
    private String Register;
    private String RegisterName;
    /**
     * Status holds the code and StatusText its display text; the two are set separately, so
     * nothing keeps them in step.
     */
    private String Status;
    private String StatusText;
    /**
     * A String flag rather than a boolean, so callers compare against its text values; its
     * accessors are named getIsHasEvaluate and setIsHasEvaluate, built from the full field name.
     */
    private String isHasEvaluate; // 0 表示否 1表示是
    /**
     * The attachment count is text and nothing here ties it to the size of AttachIds, so it must
     * be parsed before use as a number.
     */
    private String ImageCount; // 工单附件数量
    /**
     * OutOrderEvaluate, Process and Tags are raw ArrayLists with no element type, so their
     * elements come out as Object and callers must cast them to whatever the parser produced.
     */
    private ArrayList OutOrderEvaluate;
    private ArrayList Process;
    private ArrayList Tags;
    /**
     * The only typed list; each element is an ImageBean describing one attachment.
     */
    private ArrayList<ImageBean> AttachIds;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; the
     * same holds for the other list getters.
     */
    public ArrayList<ImageBean> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<ImageBean> attachIds) {
        AttachIds = attachIds;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getButlerPhone() {
        return ButlerPhone;
    }

    public void setButlerPhone(String butlerPhone) {
        ButlerPhone = butlerPhone;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getFeeMemo() {
        return FeeMemo;
    }

    public void setFeeMemo(String feeMemo) {
        FeeMemo = feeMemo;
    }

    public String getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(String goodsList) {
        GoodsList = goodsList;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoveOwner() {
        return MoveOwner;
    }

    public void setMoveOwner(String moveOwner) {
        MoveOwner = moveOwner;
    }

    public String getMoveTime() {
        return MoveTime;
    }

    public void setMoveTime(String moveTime) {
        MoveTime = moveTime;
    }

    public ArrayList getOutOrderEvaluate() {
        return OutOrderEvaluate;
    }

    public void setOutOrderEvaluate(ArrayList outOrderEvaluate) {
        OutOrderEvaluate = outOrderEvaluate;
    }

    public String getOwnerContact() {
        return OwnerContact;
    }

    public void setOwnerContact(String ownerContact) {
        OwnerContact = ownerContact;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    public ArrayList getProcess() {
        return Process;
    }

    public void setProcess(ArrayList process) {
        Process = process;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getRegistTime() {
        return RegistTime;
    }

    public void setRegistTime(String registTime) {
        RegistTime = registTime;
    }

    public String getRegister() {
        return Register;
    }

    public void setRegister(String register) {
        Register = register;
    }

    public String getRegisterName() {
        return RegisterName;
    }

    public void setRegisterName(String registerName) {
        RegisterName = registerName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public ArrayList getTags() {
        return Tags;
    }

    public void setTags(ArrayList tags) {
        Tags = tags;
    }


    public String getIsHasEvaluate() {
        return isHasEvaluate;
    }

    public void setIsHasEvaluate(String isHasEvaluate) {
        this.isHasEvaluate = isHasEvaluate;
    }
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
    /**
     * Static, so it can be created without an enclosing ArticleMoveDetailObject instance, which
     * reflective parsers need when building list elements. It holds one attachment's ID, name,
     * URL, related ID and upload time, all as strings.
     */
    public static class ImageBean {

        private String AttachmentID;
        private String AttachmentName;
        /**
         * The URL is stored as given; no resolution against a base address happens here.
         */
        private String AttachmentUrl;
        private String RelationID;
        /**
         * Upload time is plain text and is not parsed anywhere in this class.
         */
        private String UploadedTime;

        public String getAttachmentID() {
            return AttachmentID;
        }

        public void setAttachmentID(String attachmentID) {
            AttachmentID = attachmentID;
        }

        public String getAttachmentName() {
            return AttachmentName;
        }

        public void setAttachmentName(String attachmentName) {
            AttachmentName = attachmentName;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String attachmentUrl) {
            AttachmentUrl = attachmentUrl;
        }

        public String getRelationID() {
            return RelationID;
        }

        public void setRelationID(String relationID) {
            RelationID = relationID;
        }

        public String getUploadedTime() {
            return UploadedTime;
        }

        public void setUploadedTime(String uploadedTime) {
            UploadedTime = uploadedTime;
        }
    }
}
