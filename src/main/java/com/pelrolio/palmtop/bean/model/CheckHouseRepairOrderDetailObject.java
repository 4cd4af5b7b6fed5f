/*
 * Plain data holder for one house-check repair order, carrying its building, house, inspector,
 * deadline, maintenance owner, property owner and status values, all as strings. It also carries
 * an Evaluation and a list of MaintenanceOrderPart entries. No method validates, converts or
 * derives anything. Each setter stores its argument as given and each getter returns the stored
 * reference. Every field stays null, or false or 0 for primitives, until its setter runs, so
 * callers must check before they parse or iterate.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

public class CheckHouseRepairOrderDetailObject {


    /**
     * Field names are capitalized like the keys in the nested classes' sample payload comments,
     * and the accessors follow the usual get/set naming over them.
     */
    private String Address;
    private String BuidingID;
    private String BuidingName;
    private String CheckRoomResult;
    private String CheckRoomResultTime;
    private String CheckRoomUserName;
    private String CheckRoomUserID;
    /**
     * Kept as a raw string, so its format is whatever the producer supplied; nothing here parses
     * or compares it.
     */
    private String DeadlineTime;
    /**
     * Null until setEvaluate is called; getEvaluate hands back this same nested object, so edits
     * through it change this order's evaluation.
     */
    private Evaluation Evaluate;
    private String HouseID;
    private String Housenum;
    private String MaintenanceID;
    private String MaintenanceLevelID;
    private String MaintenanceLevelIDText;
    private String MaintenanceName;
    private String MaintenanceOpinion;
    /**
     * A count held as a string, so arithmetic needs an explicit parse, and a null or non-numeric
     * value fails at that point rather than here.
     */
    private String MaintenanceOrderCount;
    private String MaintenancePrincipalID;
    private String MaintenancePrincipalName;
    private String MaintenancePrincipalPhone;
    private String MaintenanceResult;
    private String ProjectID;
    private String ProjectName;
    private String PropertyPrincipalId;
    private String PropertyPrincipalName;
    private String PropertyPrincipalPhone;
    /**
     * Status and StatusText are stored independently, and nothing in this class keeps one
     * consistent with the other when either is set.
     */
    private String Status;
    private String StatusText;

    private String ImageCount;   // 入户检查图片数量


    /**
     * Null until set. The getter returns this list itself, not a copy, so adding or removing parts
     * through the returned list changes this object.
     */
    private ArrayList<MaintenanceOrderPart> MaintenanceOrderParts;


    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBuidingID() {
        return BuidingID;
    }

    public void setBuidingID(String buidingID) {
        BuidingID = buidingID;
    }

    public String getBuidingName() {
        return BuidingName;
    }

    public void setBuidingName(String buidingName) {
        BuidingName = buidingName;
    }

    public String getCheckRoomResult() {
        return CheckRoomResult;
    }

    public void setCheckRoomResult(String checkRoomResult) {
        CheckRoomResult = checkRoomResult;
    }

    public String getCheckRoomResultTime() {
        return CheckRoomResultTime;
    }

    public void setCheckRoomResultTime(String checkRoomResultTime) {
        CheckRoomResultTime = checkRoomResultTime;
    }

    public String getCheckRoomUserName() {
        return CheckRoomUserName;
    }

    /**
     * Assigns only the user name; CheckRoomUserID is a separate field with its own setter, so
     * setting one leaves the other unchanged.
     */
    public void setCheckRoomUserName(String checkRoomUser) {
        this.CheckRoomUserName = checkRoomUser;
    }

    public String getCheckRoomUserID() {
        return CheckRoomUserID;
    }

    public void setCheckRoomUserID(String checkRoomUserID) {
        this.CheckRoomUserID = checkRoomUserID;
    }

    public String getDeadlineTime() {
        return DeadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        DeadlineTime = deadlineTime;
    }

    public String getHouseID() {
        return HouseID;
    }

    public void setHouseID(String houseID) {
        HouseID = houseID;
    }

    public String getHousenum() {
        return Housenum;
    }

    public void setHousenum(String housenum) {
        Housenum = housenum;
    }

    public String getMaintenanceID() {
        return MaintenanceID;
    }

    public void setMaintenanceID(String maintenanceID) {
        MaintenanceID = maintenanceID;
    }

    public String getMaintenanceLevelID() {
        return MaintenanceLevelID;
    }

    public void setMaintenanceLevelID(String maintenanceLevelID) {
        MaintenanceLevelID = maintenanceLevelID;
    }

    public String getMaintenanceLevelIDText() {
        return MaintenanceLevelIDText;
    }

    public void setMaintenanceLevelIDText(String maintenanceLevelIDText) {
        MaintenanceLevelIDText = maintenanceLevelIDText;
    }

    public String getMaintenanceName() {
        return MaintenanceName;
    }

    public void setMaintenanceName(String maintenanceName) {
        MaintenanceName = maintenanceName;
    }

    public String getMaintenanceOpinion() {
        return MaintenanceOpinion;
    }

    public void setMaintenanceOpinion(String maintenanceOpinion) {
        MaintenanceOpinion = maintenanceOpinion;
    }

    public String getMaintenanceOrderCount() {
        return MaintenanceOrderCount;
    }

    public void setMaintenanceOrderCount(String maintenanceOrderCount) {
        MaintenanceOrderCount = maintenanceOrderCount;
    }

    public String getMaintenancePrincipalID() {
        return MaintenancePrincipalID;
    }

    public void setMaintenancePrincipalID(String maintenancePrincipalID) {
        MaintenancePrincipalID = maintenancePrincipalID;
    }

    public String getMaintenancePrincipalName() {
        return MaintenancePrincipalName;
    }

    public void setMaintenancePrincipalName(String maintenancePrincipalName) {
        MaintenancePrincipalName = maintenancePrincipalName;
    }

    public String getMaintenancePrincipalPhone() {
        return MaintenancePrincipalPhone;
    }

    public void setMaintenancePrincipalPhone(String maintenancePrincipalPhone) {
        MaintenancePrincipalPhone = maintenancePrincipalPhone;
    }

    public String getMaintenanceResult() {
        return MaintenanceResult;
    }

    public void setMaintenanceResult(String maintenanceResult) {
        MaintenanceResult = maintenanceResult;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getPropertyPrincipalId() {
        return PropertyPrincipalId;
    }

    public void setPropertyPrincipalId(String propertyPrincipalId) {
        PropertyPrincipalId = propertyPrincipalId;
    }

    public String getPropertyPrincipalName() {
        return PropertyPrincipalName;
    }

    public void setPropertyPrincipalName(String propertyPrincipalName) {
        PropertyPrincipalName = propertyPrincipalName;
    }

    public String getPropertyPrincipalPhone() {
        return PropertyPrincipalPhone;
    }

    public void setPropertyPrincipalPhone(String propertyPrincipalPhone) {
        PropertyPrincipalPhone = propertyPrincipalPhone;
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

    /**
     * Returns the stored list reference or null; callers should check before looping.
     */
    public ArrayList<MaintenanceOrderPart> getMaintenanceOrderParts() {
        return MaintenanceOrderParts;
    }

    public void setMaintenanceOrderParts(ArrayList<MaintenanceOrderPart> maintenanceOrderParts) {
        MaintenanceOrderParts = maintenanceOrderParts;
    }

    public Evaluation getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(Evaluation evaluate) {
        Evaluate = evaluate;
    }

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    /**
     * One inspected part of the order, holding two identifiers, a part name, a maintenance result
     * and a pass flag.
     */
    public static class MaintenanceOrderPart {

        /**
         * CheckRoomUserOrderPartID : f5171631-891b-4a4d-8aab-9c38bc920073
         * ID : fc0f6c9b-d47e-4fd5-aea6-4315b6e432be
         * MaintenanceResult :
         * PartName : 房间门
         */

        private String CheckRoomUserOrderPartID;
        private String ID;
        private String MaintenanceResult;
        private String PartName;

        /**
         * Primitive boolean, so a part whose flag was never set reads as false, which looks the
         * same as an explicit fail.
         */
        private boolean QualifiedStatus;


        /**
         * Uses the "is" prefix because the field is a primitive boolean; setQualifiedStatus is its
         * pair.
         */
        public boolean isQualifiedStatus() {
            return QualifiedStatus;
        }

        public void setQualifiedStatus(boolean qualifiedStatus) {
            QualifiedStatus = qualifiedStatus;
        }

        public String getCheckRoomUserOrderPartID() {
            return CheckRoomUserOrderPartID;
        }

        public void setCheckRoomUserOrderPartID(String checkRoomUserOrderPartID) {
            CheckRoomUserOrderPartID = checkRoomUserOrderPartID;
        }

        public String getID() {
            return ID;
        }

        /**
         * The parameter shadows the field, so this.ID is needed to assign the field rather than
         * the parameter itself.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMaintenanceResult() {
            return MaintenanceResult;
        }

        public void setMaintenanceResult(String maintenanceResult) {
            MaintenanceResult = maintenanceResult;
        }

        public String getPartName() {
            return PartName;
        }

        public void setPartName(String partName) {
            PartName = partName;
        }
    }


    /**
     * Holds only EvaluateLevel and Tags out of the keys listed in its sample comment; the other
     * keys have no field here to receive them.
     */
    public static class Evaluation {
        /**
         * CreateTime : 0001-01-01 00:00:00
         * EvaluateLevel : 0
         * ID : 00000000-0000-0000-0000-000000000000
         * ImageCount : 0
         * Images : []                      图片ID集合
         * MaintenanceOrderId : 00000000-0000-0000-0000-000000000000
         * Message : 评价内容
         * MessageReply : null
         * MessageReplyTime : 0001-01-01 00:00:00
         * MessageTime : 0001-01-01 00:00:00
         * Tags : 服务热情
         * UserName :
         * */

        private int EvaluateLevel;
        /**
         * One string, even though the sample shows a tag label; any splitting into several tags is
         * left to the caller.
         */
        private String Tags;

        /**
         * Primitive int, so an evaluation whose level was never set reads as 0.
         */
        public int getEvaluateLevel() {
            return EvaluateLevel;
        }

        public void setEvaluateLevel(int evaluateLevel) {
            EvaluateLevel = evaluateLevel;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String tags) {
            Tags = tags;
        }
    }


}
