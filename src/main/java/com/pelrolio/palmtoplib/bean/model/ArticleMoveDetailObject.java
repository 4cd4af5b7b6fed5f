/*
 * Holds one move record for display: text fields for customer, building, house, owner, status and
 * project, plus nested attachment records and a QR code string. It has no @JSONField annotations,
 * so a JSON mapper binds keys by the accessor and field names as they stand. The attachment list
 * is typed with the nested ImageBean, while Tags, Process and OutOrderEvaluate are raw lists whose
 * element type is not declared. Counts, times, flags and status are all strings, and nothing
 * converts or checks them.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class ArticleMoveDetailObject {

    private String ID;
    private String CustomerId;
    private String CustomerName;
    private String CarNumber;
    private String FeeMemo;
    private String GoodsList;
    private String OwnerContact;
    private String OwnerID;
    private String Register;
    private String RegisterName;
    private String RegistTime;
    private String BuildingId;
    private String BuildingName;
    private String HouseInfoId;
    private String HouseNum;
    private String MoveOwner;
    private String MoveTime;
    /**
     * Status and StatusText are separate strings set independently, so updating one does not
     * refresh the other.
     */
    private String Status;
    private String StatusText;
    private String ButlerPhone;
    private String BusinessId;
    private String ProjectId;
    private String ProjectName;
    /**
     * Starts with a lowercase letter, unlike the other fields. The property name derived from
     * getIsHasEvaluate/setIsHasEvaluate keeps the leading "is", giving "isHasEvaluate".
     */
    private String isHasEvaluate;
    private String CreatedTime;
    /**
     * Text that is not computed from AttachIds, so it can differ from that list's size; parse it
     * before doing arithmetic.
     */
    private String ImageCount;

    /**
     * Raw ArrayList with no element type declared, so callers must cast what they read, and a
     * parser has no declared type to build elements from.
     */
    private ArrayList Tags;
    private ArrayList Process;
    private ArrayList OutOrderEvaluate;
    /**
     * Typed with ImageBean, so a parser that reads generic types can build ImageBean elements. It
     * holds whole attachment records rather than id strings, unlike AttachIds in the create and
     * confirm requests.
     */
    private ArrayList<ImageBean> AttachIds;
    private String QRCode;

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    /**
     * Returns the stored list itself; callers that add or remove entries change this record.
     */
    public ArrayList<ImageBean> getAttachIds() {
        return AttachIds;
    }

    public void setAttachIds(ArrayList<ImageBean> attachIds) {
        AttachIds = attachIds;
    }

    /**
     * Static nested, so it can be created without an enclosing ArticleMoveDetailObject, which a
     * reflection-based parser needs in order to build list elements.
     */
    public static class ImageBean {

        private String AttachmentID;
        private String AttachmentName;
        private String AttachmentUrl;
        /**
         * A plain string; nothing here links it to the outer record's ID.
         */
        private String RelationID;
        private String UploadedTime;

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


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String CarNumber) {
        this.CarNumber = CarNumber;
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

    public String getOwnerContact() {
        return OwnerContact;
    }

    public void setOwnerContact(String OwnerContact) {
        this.OwnerContact = OwnerContact;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public void setOwnerID(String OwnerID) {
        this.OwnerID = OwnerID;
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

    public String getRegistTime() {
        return RegistTime;
    }

    public void setRegistTime(String RegistTime) {
        this.RegistTime = RegistTime;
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

    public String getButlerPhone() {
        return ButlerPhone;
    }

    public void setButlerPhone(String ButlerPhone) {
        this.ButlerPhone = ButlerPhone;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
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

    public ArrayList getTags() {
        return Tags;
    }

    public void setTags(ArrayList Tags) {
        this.Tags = Tags;
    }

    /**
     * Raw list like Tags, so its entries come back untyped and need a cast before use.
     */
    public ArrayList getProcess() {
        return Process;
    }

    public void setProcess(ArrayList Process) {
        this.Process = Process;
    }

    /**
     * Also raw; its element type is whatever the code that filled it supplied.
     */
    public ArrayList getOutOrderEvaluate() {
        return OutOrderEvaluate;
    }

    public void setOutOrderEvaluate(ArrayList OutOrderEvaluate) {
        this.OutOrderEvaluate = OutOrderEvaluate;
    }

    public String getIsHasEvaluate() {
        return isHasEvaluate;
    }

    public void setIsHasEvaluate(String isHasEvaluate) {
        this.isHasEvaluate = isHasEvaluate;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    /**
     * Assigns directly because the parameter name differs from the field only in case.
     */
    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
