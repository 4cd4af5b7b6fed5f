/*
 * Holds one problem item record as plain strings: where it is (building, house), which repair
 * project, part and type it falls under, its code and IDs, the remark, the customer requirement
 * and an image count, plus a list of nested Problem entries. Every accessor reads or writes its
 * field directly, with no validation, defaulting or copying, so unset fields stay null. Field
 * names start with a capital letter, so any code that fills or reads this object by field name
 * depends on those exact spellings.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

/**
* <br>类说明: 问题件实体
*/
public class RepairOrderQuestionDetailObject {
    /**
     * 建筑ID
     */
    private String BuildID;
    /**
     * 建筑名称
     */
    private String BuildName;
    /**
     * 问题编号
     */
    private String CheckRoomUserPartProblemCode;
    /**
     * 房号ID
     */
    private String HouseID;
    /**
     * 房号名称
     */
    private String HouseNum;
    /**
     * 用户房间部位问题表记录ID
     */
    private String ID;
    /**
     * 报修项目ID
     */
    private String ProjectID;
    /**
     * 维修项目名称
     */
    private String ProjectName;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 客户要求
     */
    private String Requirement;
    /**
     * 部位ID
     */
    private String RootPartID;
    /**
     * 部位名称
     */
    private String RootPartName;
    /**
     * 类型ID
     */
    private String RootTypeID;
    /**
     * 类型名称
     */
    private String RootTypeName;
    /**
     * 问题ID
     */
    private String CheckRoomUserPartProblemID;
    /**
     * 图片个数
     */
    private String ImageCount;

    /**
     * List of problems attached to this record; nothing here creates it, so it is null until
     * setProblemList is called, and callers should check before iterating.
     */
    private ArrayList<Problem> ProblemList;

    /**
     * Static nested class, so a Problem can be built without an enclosing record; it only pairs a
     * problem ID with its name, both as strings.
     */
    public static class Problem{
        /**
         * 问题ID
         */
        private String CheckRoomProblemID;
        /**
         * 问题名称
         */
        private String CheckRoomProblemName;

        public String getCheckRoomProblemID() {
            return CheckRoomProblemID;
        }

        public void setCheckRoomProblemID(String checkRoomProblemID) {
            CheckRoomProblemID = checkRoomProblemID;
        }

        public String getCheckRoomProblemName() {
            return CheckRoomProblemName;
        }

        public void setCheckRoomProblemName(String checkRoomProblemName) {
            CheckRoomProblemName = checkRoomProblemName;
        }
    }

    public String getBuildID() {
        return BuildID;
    }

    public void setBuildID(String buildID) {
        BuildID = buildID;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getCheckRoomUserPartProblemCode() {
        return CheckRoomUserPartProblemCode;
    }

    public void setCheckRoomUserPartProblemCode(String checkRoomUserPartProblemCode) {
        CheckRoomUserPartProblemCode = checkRoomUserPartProblemCode;
    }

    public String getHouseID() {
        return HouseID;
    }

    public void setHouseID(String houseID) {
        HouseID = houseID;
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

    /**
     * The parameter shares the field's name, so the assignment needs this.ID; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRequirement() {
        return Requirement;
    }

    public void setRequirement(String requirement) {
        Requirement = requirement;
    }

    public String getRootPartID() {
        return RootPartID;
    }

    public void setRootPartID(String rootPartID) {
        RootPartID = rootPartID;
    }

    public String getRootTypeID() {
        return RootTypeID;
    }

    public void setRootTypeID(String rootTypeID) {
        RootTypeID = rootTypeID;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this record.
     */
    public ArrayList<Problem> getProblemList() {
        return ProblemList;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here, and
     * passing null clears it.
     */
    public void setProblemList(ArrayList<Problem> problemList) {
        ProblemList = problemList;
    }

    public String getRootTypeName() {
        return RootTypeName;
    }

    public void setRootTypeName(String rootTypeName) {
        RootTypeName = rootTypeName;
    }

    public String getRootPartName() {
        return RootPartName;
    }

    public void setRootPartName(String rootPartName) {
        RootPartName = rootPartName;
    }

    public String getCheckRoomUserPartProblemID() {
        return CheckRoomUserPartProblemID;
    }

    public void setCheckRoomUserPartProblemID(String checkRoomUserPartProblemID) {
        CheckRoomUserPartProblemID = checkRoomUserPartProblemID;
    }

    /**
     * The count is kept as a string; code needing a number must parse it and handle null or
     * non-numeric text.
     */
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
