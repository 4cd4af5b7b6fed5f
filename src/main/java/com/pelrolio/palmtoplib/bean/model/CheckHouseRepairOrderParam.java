/*
 * Carries the values needed to complete or submit an inspection repair order. These are attachment
 * IDs, inspection result and time, deadline, repair rating ID, advice and result, order ID,
 * operator ID and a list of per-item pass flags. Each getter and setter has a fastjson @JSONField
 * naming the exact capitalised key. Without it, fastjson would derive lowercase-first names such
 * as attachIds from the accessors. The annotations pin the keys to AttachIds, CheckRoomResult and
 * so on for both serialising and parsing.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Description:完成/提交工单必须
 */

public class CheckHouseRepairOrderParam {
    /**
     * Null unless set. fastjson leaves out null values by default, so an unset list is omitted
     * from the JSON rather than sent as empty.
     */
    private ArrayList<String> AttachIds;//附件id
    /**
     * Kept as a String holding true or false rather than a boolean, so the exact text goes out as
     * set, and nothing here checks it.
     */
    private String CheckRoomResult;//验房结果 true false
    private String CheckRoomResultTime;//验房时间
    private String DeadlineTime;//应完工时间
    private String MaintenanceLevelID;//维修评级id
    private String MaintenanceOpinion;//维修建议
    private String MaintenanceResult;//维修结果
    private String OrderId;//订单id
    private String UserID;//操作人id
    private ArrayList<CheckHouseQuestion> MaintenanceOrderParts;//故障信息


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
     * One item's outcome: its ID and whether it passed. The boolean getter uses the get prefix
     * instead of is, and the annotation fixes the key to QualifiedStatus either way.
     */
    public static class CheckHouseQuestion{
        private String Id;//维修项目ID
        /**
         * Primitive boolean, so an item that was never set is sent as false rather than being left
         * out.
         */
        private boolean QualifiedStatus;//维修项是否合格

        @JSONField(name = "Id")
        public String getId() {
            return Id;
        }

        @JSONField(name = "Id")
        public void setId(String id) {
            Id = id;
        }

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
