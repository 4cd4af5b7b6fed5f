/*
 * Carries the full detail of one house-move registration: the building, house and project it
 * concerns, customer and owner contacts, move time, type and goods, registration data, status, and
 * lists of attached images, processing steps, evaluations and tags. It is a plain mutable bean
 * with no annotations, filled and read entirely through getter and setter pairs. The field names
 * start with capitals while the accessors follow JavaBean naming. The nested ImageBean describes
 * one attachment and is the element type of AttachIds.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class MoveHouseDetailObject {
    private String Assist;
    /**
     * Typed as a list of ImageBean, unlike DealProcess, OutOrderEvaluate and Tags, which use raw
     * ArrayList.
     */
    private ArrayList<ImageBean> AttachIds;
    private String BuildingId;
    private String BuildingName;
    private String BusinessId;
    private String ButlerPhone;
    private String CarNumber;
    private String Comment;
    private String CreatedTime;
    private String CustomerId;
    private String CustomerName;
    private String CustomerPhoneNumber;
    /**
     * Raw ArrayList, so the compiler fixes no element type, and readers must cast each element to
     * whatever type was put in.
     */
    private ArrayList DealProcess;
    private String FeeMemo;
    private String GoodsList;
    private String HouseInfoId;
    private String HouseNum;
    private String ID;
    private String IdentityCard;
    private String MoveOwner;
    private String MoveTime;
    private String MoveType;
    private ArrayList OutOrderEvaluate;
    private String OwnerPhone;
    private String ProjectId;
    private String ProjectName;
    private String QRCode;
    private String RegistTime;
    private String Register;
    private String RegisterName;
    private String Status;
    private String StatusText;
    private ArrayList Tags;
    /**
     * A String rather than a boolean, and the only field whose name starts in lower case. It is
     * set independently of OutOrderEvaluate, so the two can disagree.
     */
    private String isHasEvaluate;
    /**
     * Kept as a separate String and not computed from AttachIds, so nothing here keeps it equal to
     * that list's size; for example, a count of "3" can sit beside a list of two images.
     */
    private String ImageCount;

    public String getAssist() {
        return Assist;
    }

    public void setAssist(String value) {
        this.Assist = value;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this
     * object's state.
     */
    public ArrayList<ImageBean> getAttachIds() {
        return AttachIds;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * getAttachIds; null is stored as given.
     */
    public void setAttachIds(ArrayList<ImageBean> attachIds) {
        AttachIds = attachIds;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String value) {
        this.BuildingId = value;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String value) {
        this.BuildingName = value;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String value) {
        this.BusinessId = value;
    }

    public String getButlerPhone() {
        return ButlerPhone;
    }

    public void setButlerPhone(String value) {
        this.ButlerPhone = value;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String value) {
        this.CarNumber = value;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String value) {
        this.Comment = value;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String value) {
        this.CreatedTime = value;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String value) {
        this.CustomerId = value;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String value) {
        this.CustomerName = value;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String value) {
        this.CustomerPhoneNumber = value;
    }

    /**
     * Unchecked raw list that returns the same instance setDealProcess stored, or null if it was
     * never set.
     */
    public ArrayList getDealProcess() {
        return DealProcess;
    }

    public void setDealProcess(ArrayList dealProcess) {
        DealProcess = dealProcess;
    }

    public String getFeeMemo() {
        return FeeMemo;
    }

    public void setFeeMemo(String value) {
        this.FeeMemo = value;
    }

    public String getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(String value) {
        this.GoodsList = value;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String value) {
        this.HouseInfoId = value;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String value) {
        this.HouseNum = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String value) {
        this.IdentityCard = value;
    }

    public String getMoveOwner() {
        return MoveOwner;
    }

    public void setMoveOwner(String value) {
        this.MoveOwner = value;
    }

    public String getMoveTime() {
        return MoveTime;
    }

    public void setMoveTime(String value) {
        this.MoveTime = value;
    }

    public String getMoveType() {
        return MoveType;
    }

    public void setMoveType(String value) {
        this.MoveType = value;
    }

    /**
     * Like DealProcess, a raw list returned by reference, with no element type enforced.
     */
    public ArrayList getOutOrderEvaluate() {
        return OutOrderEvaluate;
    }

    public void setOutOrderEvaluate(ArrayList outOrderEvaluate) {
        OutOrderEvaluate = outOrderEvaluate;
    }

    public String getOwnerPhone() {
        return OwnerPhone;
    }

    public void setOwnerPhone(String value) {
        this.OwnerPhone = value;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String value) {
        this.ProjectId = value;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String value) {
        this.ProjectName = value;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String value) {
        this.QRCode = value;
    }

    public String getRegistTime() {
        return RegistTime;
    }

    public void setRegistTime(String value) {
        this.RegistTime = value;
    }

    public String getRegister() {
        return Register;
    }

    public void setRegister(String value) {
        this.Register = value;
    }

    public String getRegisterName() {
        return RegisterName;
    }

    public void setRegisterName(String value) {
        this.RegisterName = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String value) {
        this.StatusText = value;
    }

    /**
     * Returns the raw list held in Tags, which is shared with whoever passed it to setTags.
     */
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

    public void setImageCount(String value) {
        this.ImageCount = value;
    }

    /**
     * Describes a single attached file: its identifier, display name, URL, the identifier of the
     * record it relates to, and its upload time, all as Strings. It is declared static, so it can
     * be created on its own, without an enclosing MoveHouseDetailObject, and put into AttachIds
     * afterwards.
     */
    public static class ImageBean{
        private String AttachmentID;
        private String AttachmentName;
        private String AttachmentUrl;
        /**
         * Links the attachment to another record by identifier; nothing here checks that it
         * matches this detail object's ID.
         */
        private String RelationID;
        private String UploadedTime;

        public String getAttachmentID() {
            return AttachmentID;
        }

        public void setAttachmentID(String value) {
            this.AttachmentID = value;
        }

        public String getAttachmentName() {
            return AttachmentName;
        }

        public void setAttachmentName(String value) {
            this.AttachmentName = value;
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String value) {
            this.AttachmentUrl = value;
        }

        public String getRelationID() {
            return RelationID;
        }

        public void setRelationID(String value) {
            this.RelationID = value;
        }

        /**
         * Returned as raw text; no date format is parsed or enforced here.
         */
        public String getUploadedTime() {
            return UploadedTime;
        }

        public void setUploadedTime(String value) {
            this.UploadedTime = value;
        }

    }
}
