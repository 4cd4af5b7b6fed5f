/*
 * Holds one house record for an owner as eleven String properties, each with a plain getter and
 * setter and no validation or conversion. The capitalised field names match the keys listed in the
 * class javadoc. EnterpriseOwnerInfo.OwnerHouseInfosBean has the same eleven fields but is a
 * separate type, and nothing shown converts between them.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.modle;

public class OwnerHouseInfos {
    /**
     * BuildingId : string
     * BuildingName : string
     * HouseInfoId : string
     * HouseNum : string
     * ID : string
     * Intime : string
     * IslivingText : string
     * Liveintime : string
     * Outtime : string
     * ProjectId : string
     * ProjectName : string
     */

    private String BuildingId;
    private String BuildingName;
    private String HouseInfoId;
    private String HouseNum;
    private String ID;
    /**
     * Intime, Liveintime and Outtime stay raw strings. Nothing here parses or orders them, so any
     * date comparison is up to the caller.
     */
    private String Intime;
    private String IslivingText;
    private String Liveintime;
    private String Outtime;
    private String ProjectId;
    private String ProjectName;

    public String getBuildingId() {
        return BuildingId;
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed. A bare BuildingId =
     * BuildingId would assign the parameter to itself and leave the field unchanged. Every setter
     * below follows the same pattern.
     */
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIntime() {
        return Intime;
    }

    public void setIntime(String Intime) {
        this.Intime = Intime;
    }

    public String getIslivingText() {
        return IslivingText;
    }

    public void setIslivingText(String IslivingText) {
        this.IslivingText = IslivingText;
    }

    public String getLiveintime() {
        return Liveintime;
    }

    public void setLiveintime(String Liveintime) {
        this.Liveintime = Liveintime;
    }

    public String getOuttime() {
        return Outtime;
    }

    public void setOuttime(String Outtime) {
        this.Outtime = Outtime;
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
}
