/*
 * Plain mutable holder for one house's three text values: building name, house number and a digit
 * form of that number.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

/**
 * 缴费码查询的房屋
 */
public class CodeHouseObject {
    /**
     * No validation happens anywhere in this class, so each value stays null until set.
     */
    private String BuildingName;
    private String HouseNum;
    private String HouseDigitNum;

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        this.BuildingName = buildingName;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        this.HouseNum = houseNum;
    }

    public String getHouseDigitNum() {
        return HouseDigitNum;
    }

    public void setHouseDigitNum(String houseDigitNum) {
        this.HouseDigitNum = houseDigitNum;
    }

}
