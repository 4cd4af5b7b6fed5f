/*
 * Holds the full detail of one inspection repair order as a plain in-memory object. It covers
 * location (project, building, house), the inspection result and who recorded it, and the repair
 * rating, advice and result. It also holds the repair worker and property officer, status, image
 * count, the list of repair items and the evaluation. The nested Evaluation and
 * MaintenanceOrderPart types hold the evaluation and each repair item. The class only stores and
 * returns values, with no validation or derived fields.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

/**
 * Notes such as StringNO sit beside the fields. Every scalar, including times, counts and IDs, is
 * a String, so parsing dates or numbers is left to callers.
 */
public class CheckHouseRepairOrderDetailObject {
    private String Address;// 房屋地址	StringNO
    private String BuidingID;// 楼栋ID	StringNO
    private String BuidingName;// 楼栋名称	StringNO
    /**
     * The result and its time are both kept as text, and no format is enforced here.
     */
    private String CheckRoomResult;// 验房结果	StringNO
    private String CheckRoomResultTime;// 验房时间	StringNO
    private String CheckRoomUserName;//操作人 StringNO
    private String CheckRoomUserID;//操作人ID StringNO
    /**
     * The deadline is text too, so comparing it with other times needs the caller to parse it
     * first.
     */
    private String DeadlineTime;// 应完工时间	StringNO
    private String HouseID;// 房屋ID	StringNO
    private String Housenum;// 房屋名称	StringNO
    private String MaintenanceID;// 工单编号	StringNO
    /**
     * The level ID and its display text are separate fields. Setting one does not update the
     * other, so both must be filled together to stay consistent.
     */
    private String MaintenanceLevelID;// 维修评级ID	StringNO
    private String MaintenanceLevelIDText;// 维修评级文本
    private String MaintenanceName;// 维修服务	StringNO
    private String MaintenanceOpinion;// 维修建议	StringNO
    /**
     * A count held as a String, so arithmetic on it needs Integer parsing. That parsing throws
     * NumberFormatException on empty or non-numeric text.
     */
    private String MaintenanceOrderCount;// 该类房屋维修数	StringNO
    private String MaintenancePrincipalID;// 维修人ID	StringNO
    private String MaintenancePrincipalName;// 维修人	StringNO
    private String MaintenancePrincipalPhone;// 维修人电话	StringNO
    private String MaintenanceResult;// 维修结果	StringNO
    private String ProjectID;// 项目ID	StringNO
    private String ProjectName;// 项目名称	StringNO
    private String PropertyPrincipalId;// 房产专员ID	StringNO
    private String PropertyPrincipalName;// 房产专员	StringNO
    private String PropertyPrincipalPhone;// 房产专员电话	StringNO
    /**
     * Status and StatusText are likewise an independent ID and label pair that nothing here keeps
     * in step.
     */
    private String Status;// 工单状态ID	StringNO
    private String StatusText;// 工单状态文本
    /**
     * This count is stored text and is not derived from MaintenanceOrderParts or any other field.
     */
    private String ImageCount;// 文件总数
    /**
     * Null until set, and nothing here creates an empty list, so callers that iterate must check
     * for null.
     */
    private ArrayList<MaintenanceOrderPart> MaintenanceOrderParts;// 维修项列表	MaintenanceOrderParts	List	A
    /**
     * Null until set, in which case there is no evaluation to read.
     */
    private Evaluation Evaluate;// 评价实体	Evaluate	ZOM_MaintenanceOrderEvaluaate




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

    public void setCheckRoomUserName(String checkRoomUserName) {
        CheckRoomUserName = checkRoomUserName;
    }

    public String getCheckRoomUserID() {
        return CheckRoomUserID;
    }

    public void setCheckRoomUserID(String checkRoomUserID) {
        CheckRoomUserID = checkRoomUserID;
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
     * Returns the stored list itself, not a copy, so adding or removing parts through it changes
     * this object.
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
     * Evaluation: a numeric level and a string of tag IDs. As a primitive int, the level reads 0
     * when never set, which cannot be told apart from an explicit 0.
     */
    public static class Evaluation{
        private int EvaluateLevel;// 评价级别	EvaluateLevel	ZR_CodeEvaluateLevel
        /**
         * Several tag IDs share one String, and no separator is defined here, so splitting it is
         * up to the caller.
         */
        private String Tags;//	标签ID集合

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
    /**
     * One repair item in the order. Its ID and QualifiedStatus form the same pair that
     * CheckHouseQuestion carries in the submit parameter.
     */
    public static class MaintenanceOrderPart{

        private String ID ;//	ID	StringNO
        /**
         * A second identifier kept alongside ID. The two are independent fields and neither is
         * checked against the other.
         */
        private String CheckRoomUserOrderPartID ;
        private String PartName ;//	项目名称	StringNO
        private String MaintenanceResult;// 维修结果	MaintenanceResult	StringNO
        /**
         * Primitive boolean, so an item whose status was never set reads as not qualified.
         */
        private boolean QualifiedStatus;

        /**
         * The boolean getter uses the is prefix, so by bean naming the property is
         * qualifiedStatus.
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


}
