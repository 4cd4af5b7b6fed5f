/*
 * Request body for submitting a house-check repair order result: attachment ids, check times,
 * deadline, level, opinion, result, order and user ids, plus one pass flag per part. Every getter
 * and setter carries a fastjson JSONField annotation that fixes the JSON key to the exact
 * capitalized spelling, instead of the lower-cased name fastjson would otherwise take from the
 * accessor. Renaming a Java accessor therefore leaves the wire key unchanged, and editing an
 * annotation changes the key. Nothing is validated, and fields left unset stay null, or false for
 * the nested flag.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CheckHouseRepairOrderParam {


    /**
     * A list of attachment identifiers, null unless the caller sets one; the getter returns this
     * same list.
     */
    private ArrayList<String> AttachIds;

    private String CheckRoomResult;
    private String CheckRoomResultTime;
    private String DeadlineTime;
    private String MaintenanceLevelID;
    private String MaintenanceOpinion;
    private String MaintenanceResult;
    private String OrderId;
    private String UserID;

    /**
     * Each entry pairs a part Id with its pass flag, matching the MaintenanceOrderParts shape in
     * the sample comment below.
     */
    private ArrayList<CheckHouseQuestion> MaintenanceOrderParts;

    /**
     * AttachIds : [e7880ed2-5e86-4a6a-811d-d49121aa7b77]
     * CheckRoomResult :
     * CheckRoomResultTime : 2018/9/21 13:22:02
     * DeadlineTime : 2018/9/22 00:00:00
     * MaintenanceLevelID : string
     * MaintenanceOpinion :
     * MaintenanceResult :
     * OrderId : 588a6e7d-8cc8-4b1a-95b0-e0da380f66be
     * UserID : cf5ef314-83c1-4a43-a5e8-6c7ae3f6a250
     * MaintenanceOrderParts : [{"Id":"string","QualifiedStatus":true}]
     */

    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> attachIds) {
        AttachIds = attachIds;
    }

    @JSONField(name = "CheckRoomResult")
    public String getCheckRoomResult() {
        return CheckRoomResult;
    }

    @JSONField(name = "CheckRoomResult")
    public void setCheckRoomResult(String checkRoomResult) {
        CheckRoomResult = checkRoomResult;
    }

    @JSONField(name = "CheckRoomResultTime")
    public String getCheckRoomResultTime() {
        return CheckRoomResultTime;
    }

    @JSONField(name = "CheckRoomResultTime")
    public void setCheckRoomResultTime(String checkRoomResultTime) {
        CheckRoomResultTime = checkRoomResultTime;
    }

    @JSONField(name = "DeadlineTime")
    public String getDeadlineTime() {
        return DeadlineTime;
    }

    @JSONField(name = "DeadlineTime")
    public void setDeadlineTime(String deadlineTime) {
        DeadlineTime = deadlineTime;
    }

    @JSONField(name = "MaintenanceLevelID")
    public String getMaintenanceLevelID() {
        return MaintenanceLevelID;
    }

    @JSONField(name = "MaintenanceLevelID")
    public void setMaintenanceLevelID(String maintenanceLevelID) {
        MaintenanceLevelID = maintenanceLevelID;
    }

    @JSONField(name = "MaintenanceOpinion")
    public String getMaintenanceOpinion() {
        return MaintenanceOpinion;
    }

    @JSONField(name = "MaintenanceOpinion")
    public void setMaintenanceOpinion(String maintenanceOpinion) {
        MaintenanceOpinion = maintenanceOpinion;
    }

    @JSONField(name = "MaintenanceResult")
    public String getMaintenanceResult() {
        return MaintenanceResult;
    }

    @JSONField(name = "MaintenanceResult")
    public void setMaintenanceResult(String maintenanceResult) {
        MaintenanceResult = maintenanceResult;
    }

    @JSONField(name = "OrderId")
    public String getOrderId() {
        return OrderId;
    }

    @JSONField(name = "OrderId")
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @JSONField(name = "UserID")
    public String getUserID() {
        return UserID;
    }

    @JSONField(name = "UserID")
    public void setUserID(String userID) {
        UserID = userID;
    }

    @JSONField(name = "MaintenanceOrderParts")
    public ArrayList<CheckHouseQuestion> getMaintenanceOrderParts() {
        return MaintenanceOrderParts;
    }

    @JSONField(name = "MaintenanceOrderParts")
    public void setMaintenanceOrderParts(ArrayList<CheckHouseQuestion> maintenanceOrderParts) {
        MaintenanceOrderParts = maintenanceOrderParts;
    }

    /**
     * Minimal per-part answer: the part's Id and whether it passed.
     */
    public static class CheckHouseQuestion {

        private String Id;
        /**
         * Primitive boolean, so a part sent without an explicit setQualifiedStatus call goes out
         * as false.
         */
        private boolean QualifiedStatus;

        @JSONField(name = "Id")
        public String getId() {
            return Id;
        }

        @JSONField(name = "Id")
        public void setId(String id) {
            Id = id;
        }

        /**
         * A boolean getter with a "get" prefix; the annotation pins the key to "QualifiedStatus"
         * whatever the accessor style.
         */
        @JSONField(name = "QualifiedStatus")
        public boolean getQualifiedStatus() {
            return QualifiedStatus;
        }

        @JSONField(name = "QualifiedStatus")
        public void setQualifiedStatus(boolean qualifiedStatus) {
            QualifiedStatus = qualifiedStatus;
        }
    }

}
