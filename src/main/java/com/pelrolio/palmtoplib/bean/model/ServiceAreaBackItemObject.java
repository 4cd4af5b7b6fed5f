/*
 * Holds one item of a service-area list as five string fields with direct accessors. Unset fields
 * read as null, and Created_Time is kept as text with no date parsing.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ServiceAreaBackItemObject {

    /**
     * An ID kept as text; no lookup or validation happens when it is set.
     */
    private String PropertyID;
    private String Created_Time;
    private String HouseNum;
    private String ProjectName;
    private String BuildingName;

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getCreated_Time() {
        return Created_Time;
    }

    public void setCreated_Time(String created_Time) {
        Created_Time = created_Time;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(String propertyID) {
        PropertyID = propertyID;
    }
}
