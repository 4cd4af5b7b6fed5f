/*
 * Holds a set of order detail values as plain String properties with getters and setters. There is
 * no validation, conversion or default, so every value stays null until it is set. One field,
 * AppointDate, is reached through two accessor pairs, so a value set through either pair is seen
 * by both. Most setters need no this. qualifier because the field is capitalized and the parameter
 * is not. The three exceptions are the setters for tv_actualTime, PMSPreChecks and ID.
 */
package com.pelrolio.palmtop.bean.model;

public class GuaranteeOrderDetail {

    private String OwnerUnitName;//业主单位名称;
    private String Address;//地址
    private String Contact;//联系人姓名
    private String ContactPhone;//联系人联系电话
    private String Follower;//跟单人
    private String MaUnitName;//维修单位名称"
    private String MaConfirmer;//报事确认人姓名
    private String Comments;//情况描述
    private String MaintainLevelName;//报事
    /**
     * Backs both the AppointDate and the CustomerConfirmTime accessor pairs, and the last write
     * wins. Example: setCustomerConfirmTime("a") then setAppointDate("b") leaves both getters
     * returning "b".
     */
    private String AppointDate;//客户确认时间
    private String ConstructionNotice;//施工须知
    private String MaConUnitName;//施工联系单位名称
    private String ConAccepter;//施工联系接单人姓名
    private String ConAccepterPhone;//施工联系接单人电话
    private String CoUnitDescription;//维修/施工时间描述
    private String tv_actualTime;//实际维修时间
    private String ResultsProcessing;//一次性结单经过
    private String PMSPreChecks;//预检情况
    private String MaConfirmerID;//报事确认人id
    private String ConAccepterID;//施工联系接单人id
    private String ContactID;//联系人id
    /**
     * The status id and the status name are set independently, and nothing here keeps them
     * consistent with each other.
     */
    private String RecordStatusID;
    private String RecordStatusName;
    private String ID;
    /**
     * Kept as text, not as a number, and it is null until set. A caller converting it must handle
     * that case, since Integer.parseInt(null) throws NumberFormatException.
     */
    private String ImageCount;

    public String getOwnerUnitName() {
        return OwnerUnitName;
    }

    public void setOwnerUnitName(String ownerUnitName) {
        OwnerUnitName = ownerUnitName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getFollower() {
        return Follower;
    }

    public void setFollower(String follower) {
        Follower = follower;
    }

    public String getMaUnitName() {
        return MaUnitName;
    }

    public void setMaUnitName(String maUnitName) {
        MaUnitName = maUnitName;
    }

    public String getMaConfirmer() {
        return MaConfirmer;
    }

    public void setMaConfirmer(String maConfirmer) {
        MaConfirmer = maConfirmer;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getMaintainLevelName() {
        return MaintainLevelName;
    }

    public void setMaintainLevelName(String maintainLevelName) {
        MaintainLevelName = maintainLevelName;
    }

    /**
     * Reads the AppointDate field, which is the same value getAppointDate returns. There is no
     * separate field for this property.
     */
    public String getCustomerConfirmTime() {
        return AppointDate;
    }

    /**
     * Overwrites AppointDate, so this call also changes what getAppointDate returns.
     */
    public void setCustomerConfirmTime(String customerConfirmTime) {
        AppointDate = customerConfirmTime;
    }

    public String getConstructionNotice() {
        return ConstructionNotice;
    }

    public void setConstructionNotice(String constructionNotice) {
        ConstructionNotice = constructionNotice;
    }

    public String getMaConUnitName() {
        return MaConUnitName;
    }

    public void setMaConUnitName(String maConUnitName) {
        MaConUnitName = maConUnitName;
    }

    public String getConAccepter() {
        return ConAccepter;
    }

    public void setConAccepter(String conAccepter) {
        ConAccepter = conAccepter;
    }

    public String getConAccepterPhone() {
        return ConAccepterPhone;
    }

    public void setConAccepterPhone(String conAccepterPhone) {
        ConAccepterPhone = conAccepterPhone;
    }

    public String getCoUnitDescription() {
        return CoUnitDescription;
    }

    public void setCoUnitDescription(String coUnitDescription) {
        CoUnitDescription = coUnitDescription;
    }

    /**
     * Shares AppointDate with the CustomerConfirmTime accessors.
     */
    public String getAppointDate() {
        return AppointDate;
    }

    /**
     * Replaces any value stored earlier through setCustomerConfirmTime, because both setters write
     * the same field.
     */
    public void setAppointDate(String appointDate) {
        AppointDate = appointDate;
    }

    public String getTv_actualTime() {
        return tv_actualTime;
    }

    /**
     * The this. qualifier is required because the parameter has the same name as the field. A bare
     * assignment would copy the parameter onto itself and leave the field null.
     */
    public void setTv_actualTime(String tv_actualTime) {
        this.tv_actualTime = tv_actualTime;
    }

    public String getResultsProcessing() {
        return ResultsProcessing;
    }

    public void setResultsProcessing(String resultsProcessing) {
        ResultsProcessing = resultsProcessing;
    }

    public String getPMSPreChecks() {
        return PMSPreChecks;
    }

    /**
     * The this. qualifier is needed here too, since the parameter name exactly matches the field
     * name.
     */
    public void setPMSPreChecks(String PMSPreChecks) {
        this.PMSPreChecks = PMSPreChecks;
    }

    public String getMaConfirmerID() {
        return MaConfirmerID;
    }

    public void setMaConfirmerID(String maConfirmerID) {
        MaConfirmerID = maConfirmerID;
    }

    public String getConAccepterID() {
        return ConAccepterID;
    }

    public void setConAccepterID(String conAccepterID) {
        ConAccepterID = conAccepterID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getRecordStatusID() {
        return RecordStatusID;
    }

    public void setRecordStatusID(String recordStatusID) {
        RecordStatusID = recordStatusID;
    }

    public String getRecordStatusName() {
        return RecordStatusName;
    }

    public void setRecordStatusName(String recordStatusName) {
        RecordStatusName = recordStatusName;
    }

    public String getID() {
        return ID;
    }

    /**
     * Without this., the parameter ID would shadow the field and the field would never be written.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
