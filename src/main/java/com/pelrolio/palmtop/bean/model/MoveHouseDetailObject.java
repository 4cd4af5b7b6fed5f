/*
 * Holds the full record of one move-house registration as strings plus a few lists, with a getter
 * and setter for each field and a nested static ImageBean type for each attachment entry. Nothing
 * is computed or checked: each setter stores its argument as given, null included, and each getter
 * returns the stored reference. The list getters return the live list, so a caller that adds to
 * what it received changes this object too.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
 * No constructor is declared, so the default one leaves every field null until its setter is
 * called; code reading a fresh instance must expect null from each getter.
 */
public class MoveHouseDetailObject {

    /**
     * Entries are ImageBean objects; the list stays null until setAttachIds is called, and it is
     * kept without copying.
     */
    private ArrayList<ImageBean> AttachIds;
    private String Assist;
    private String BuildingId;
    private String BuildingName;
    private String BusinessId;
    private String ButlerPhone;
    private String CarNumber;
    private String Comment;
    /**
     * CreatedTime, RegistTime and MoveTime are all text; none is parsed here, so comparing or
     * ordering them is up to the caller.
     */
    private String CreatedTime;
    private String CustomerId;
    private String CustomerName;
    private String CustomerPhoneNumber;
    /**
     * Raw ArrayList: the element type is not fixed, so each element comes back as Object and a
     * reader must cast it to the type that was stored.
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
    /**
     * Raw list like DealProcess, with the same casting rule for readers.
     */
    private ArrayList OutOrderEvaluate;
    private String OwnerPhone;
    private String ProjectId;
    private String ProjectName;
    private String QRCode;
    private String RegistTime;
    private String Register;
    private String RegisterName;
    /**
     * Status and StatusText are separate strings; nothing here keeps the text in step with the
     * status, so code that changes one must set the other too.
     */
    private String Status;
    private String StatusText;
    /**
     * Also a raw list; its elements are returned as Object.
     */
    private ArrayList Tags;
    /**
     * Held as a string rather than a boolean, so readers compare text; its accessors are
     * getIsHasEvaluate and setIsHasEvaluate.
     */
    private String isHasEvaluate;


    public String getAssist() {
        return Assist;
    }

    public void setAssist(String assist) {
        Assist = assist;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this object.
     */
    public ArrayList<ImageBean> getAttachIds() {
        return AttachIds;
    }

    /**
     * Keeps a reference to the caller's list; later changes to that list show up here.
     */
    public void setAttachIds(ArrayList<ImageBean> AttachIds) {
        this.AttachIds = AttachIds;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String BuildingId) {
        this.BuildingId = BuildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getButlerPhone() {
        return ButlerPhone;
    }

    public void setButlerPhone(String ButlerPhone) {
        this.ButlerPhone = ButlerPhone;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String CarNumber) {
        this.CarNumber = CarNumber;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String CustomerPhoneNumber) {
        this.CustomerPhoneNumber = CustomerPhoneNumber;
    }

    /**
     * Raw return type: assigning the result to a typed list compiles only with an unchecked
     * warning.
     */
    public ArrayList getDealProcess() {
        return DealProcess;
    }

    public void setDealProcess(ArrayList DealProcess) {
        this.DealProcess = DealProcess;
    }

    public String getFeeMemo() {
        return FeeMemo;
    }

    public void setFeeMemo(String FeeMemo) {
        this.FeeMemo = FeeMemo;
    }

    public String getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(String GoodsList) {
        this.GoodsList = GoodsList;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String HouseInfoId) {
        this.HouseInfoId = HouseInfoId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String IdentityCard) {
        this.IdentityCard = IdentityCard;
    }

    public String getMoveOwner() {
        return MoveOwner;
    }

    public void setMoveOwner(String MoveOwner) {
        this.MoveOwner = MoveOwner;
    }

    public String getMoveTime() {
        return MoveTime;
    }

    public void setMoveTime(String MoveTime) {
        this.MoveTime = MoveTime;
    }

    public String getMoveType() {
        return MoveType;
    }

    public void setMoveType(String MoveType) {
        this.MoveType = MoveType;
    }

    public ArrayList getOutOrderEvaluate() {
        return OutOrderEvaluate;
    }

    public void setOutOrderEvaluate(ArrayList OutOrderEvaluate) {
        this.OutOrderEvaluate = OutOrderEvaluate;
    }

    public String getOwnerPhone() {
        return OwnerPhone;
    }

    public void setOwnerPhone(String OwnerPhone) {
        this.OwnerPhone = OwnerPhone;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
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

    public void setRegistTime(String RegistTime) {
        this.RegistTime = RegistTime;
    }

    public String getRegister() {
        return Register;
    }

    public void setRegister(String Register) {
        this.Register = Register;
    }

    public String getRegisterName() {
        return RegisterName;
    }

    public void setRegisterName(String RegisterName) {
        this.RegisterName = RegisterName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public ArrayList getTags() {
        return Tags;
    }

    public void setTags(ArrayList Tags) {
        this.Tags = Tags;
    }

    public String getIsHasEvaluate() {
        return isHasEvaluate;
    }

    public void setIsHasEvaluate(String isHasEvaluate) {
        this.isHasEvaluate = isHasEvaluate;
    }

    /**
     * Declared apart from the other fields and held as a string; it is not derived from AttachIds,
     * so it can differ from the list size unless the code filling both keeps them equal.
     */
    private String ImageCount;

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    /**
     * Static nested type, so an entry can be built without an enclosing MoveHouseDetailObject;
     * like the outer class it only stores strings.
     */
    public static class ImageBean {

        /**
         * All five entry fields are plain strings; neither the URL nor the upload time is checked
         * or parsed.
         */
        private String AttachmentID;
        private String AttachmentUrl;
        private String AttachmentName;
        private String UploadedTime;
        private String RelationID;
        public String getAttachmentID() {
            return AttachmentID;
        }

        public void setAttachmentID(String AttachmentID) {
            this.AttachmentID = AttachmentID;
        }

        public String getAttachmentName() {
            return AttachmentName;
        }

        public void setAttachmentName(String AttachmentName) {
            this.AttachmentName = AttachmentName;
        }


        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        /**
         * RelationID is stored as given; nothing here links it to the outer object's ID.
         */
        public String getRelationID() {
            return RelationID;
        }

        public void setRelationID(String RelationID) {
            this.RelationID = RelationID;
        }

        public String getUploadedTime() {
            return UploadedTime;
        }

        public void setUploadedTime(String UploadedTime) {
            this.UploadedTime = UploadedTime;
        }
    }
}
