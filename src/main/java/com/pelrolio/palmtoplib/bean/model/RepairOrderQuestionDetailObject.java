/*
 * Carries the details of one repair-order question as plain string properties plus a list of
 * nested Problem entries, each pairing a problem ID with its name. Every accessor reads or writes
 * its field directly with no checks or conversion. A property left unset reads back as null, and
 * ProblemList stays null until setProblemList is called.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class RepairOrderQuestionDetailObject {

    /**
     * A plain String like every scalar field here; no format or non-empty check is applied when it
     * is set.
     */
    private String ID;
    private String BuildID;
    private String CheckRoomUserPartProblemCode;
    private String HouseID;
    private String ProjectID;
    private String RootPartID;
    private String RootTypeID;
    private String Remark;

    private String HouseNum;
    private String BuildName;
    private String ProjectName;
    private String Requirement;
    /**
     * Held as text rather than a number, so a caller that needs a count must parse it and handle
     * null or non-numeric text itself.
     */
    private String ImageCount;

    private String RootTypeName;
    private String RootPartName;

    /**
     * Separate from CheckRoomUserPartProblemCode; each has its own setter and nothing here keeps
     * the two consistent.
     */
    private String CheckRoomUserPartProblemID;


    /**
     * Null until set, because no empty list is built by default, so callers iterating it must
     * check for null first.
     */
    private ArrayList<Problem> ProblemList;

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
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's list.
     */
    public ArrayList<Problem> getProblemList() {
        return ProblemList;
    }

    /**
     * Keeps the reference passed in, so later changes the caller makes to that list show through
     * getProblemList.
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

    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }

    /**
     * Static nested, so it can be created without an enclosing RepairOrderQuestionDetailObject;
     * each instance is one entry of ProblemList.
     */
    public static class Problem {
        private String CheckRoomProblemID;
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
}
