/*
 * Realm record pairing a building name with a house number, both plain strings with no checks in
 * the accessors.
 */
package com.pelrolio.palmtoplib.bean.im_db;

import io.realm.RealmObject;

/**
 * 地址管理记录：楼栋与房号（Realm 表）
 */
public class AddressManagerBean extends RealmObject {

    private String buildingName;
    private String houseNum;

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
}
