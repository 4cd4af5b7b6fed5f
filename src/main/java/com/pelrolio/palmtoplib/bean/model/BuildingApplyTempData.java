/*
 * Serializable set of seven text properties describing one building inside an application;
 * BuildingApplyObject holds it both singly and in a list. All fields start null, and the setters
 * store their argument as given. Height and floor count are therefore kept as strings and must be
 * parsed by the reader before any arithmetic.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 楼栋申请中的楼栋信息
 */
public class BuildingApplyTempData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field and accessors are spelled buildingHight. Renaming the field changes both the
     * accessor names and the serialized field name.
     */
    private String buildingHight;
    private String buildingName;
    private String buildingNum;
    private String buildingStructureText;
    private String buildingTypeText;
    private String floors;
    private String projectName;

    public String getBuildingHight() {
        return buildingHight;
    }

    public void setBuildingHight(String buildingHight) {
        this.buildingHight = buildingHight;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingNum() {
        return buildingNum;
    }

    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public String getBuildingStructureText() {
        return buildingStructureText;
    }

    public void setBuildingStructureText(String buildingStructureText) {
        this.buildingStructureText = buildingStructureText;
    }

    public String getBuildingTypeText() {
        return buildingTypeText;
    }

    public void setBuildingTypeText(String buildingTypeText) {
        this.buildingTypeText = buildingTypeText;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
