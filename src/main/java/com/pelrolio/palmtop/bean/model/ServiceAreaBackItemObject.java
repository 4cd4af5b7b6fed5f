/*
 * Holds one building row of a service-area result: project, building, house count, property ID and
 * creation time, each kept as a string with plain getters and setters.
 */
package com.pelrolio.palmtop.bean.model;

public class ServiceAreaBackItemObject {
    private String BuildingName;//楼栋号
    private String Created_Time;
    /**
     * The count arrives as text, so callers must parse it before doing arithmetic and handle a
     * null or non-numeric value.
     */
    private String HouseNum;//数量
    private String ProjectName;//项目名称
    private String PropertyID;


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
