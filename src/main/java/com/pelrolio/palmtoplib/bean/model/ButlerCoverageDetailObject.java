/*
 * Serializable description of one property covered by a butler: the project, building and house
 * number, plus the owners of that house.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 管家服务范围：房产与业主列表
 */
public class ButlerCoverageDetailObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buildingName;
    private String houseNum;
    private String projectName;
    /**
     * Starts null and stays null until set, so code iterating the owners must check for null as
     * well as for an empty list. The getter returns the same list instance that was set.
     */
    private ArrayList<OwnerObject> ownerList;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public ArrayList<OwnerObject> getOwnerList() {
        return ownerList;
    }

    public void setOwnerList(ArrayList<OwnerObject> ownerList) {
        this.ownerList = ownerList;
    }
}
