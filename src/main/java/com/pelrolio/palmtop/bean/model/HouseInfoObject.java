/*
 * Defines a Realm-persisted record of a house with eight String properties, including names, ids,
 * a flag and created and updated times. Each public getter and setter forwards to a realmGet$ or
 * realmSet$ method of the generated proxy interface instead of touching the field directly. On a
 * plain instance those methods read and write the fields declared here. On a Realm-managed proxy
 * subclass, the same methods are overridden to go to the database. That is why the public
 * accessors must always route through them.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.HouseInfoObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HouseInfoObject extends RealmObject implements HouseInfoObjectRealmProxyInterface {

    /**
     * These fields hold values only for an unmanaged instance. Each is null until set, with no
     * default or validation.
     */
    private  String HouseName;
    private  String CreatedTime;
    private  String BuildingInfoId;
    private  String GcFlag;
    private  String FullName;
    private  String UpdatedTime;
    private  String HouseInfoId;
    private  String ProjectId;

    /**
     * Runs for both plain and proxy instances. A plain new HouseInfoObject() is not a
     * RealmObjectProxy, so it skips the branch and needs no Realm.
     */
    public HouseInfoObject() {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$HouseName rather than the field, so the same call works whether the
     * object is managed or not. Every other accessor pair in this class follows the same pattern.
     */
    public String getHouseName() {
        return realmGet$HouseName();
    }

    public void setHouseName(String houseName) {
        realmSet$HouseName(houseName);
    }

    public String getCreatedTime() {
        return realmGet$CreatedTime();
    }

    public void setCreatedTime(String createdTime) {
        realmSet$CreatedTime(createdTime);
    }

    public String getBuildingInfoId() {
        return realmGet$BuildingInfoId();
    }

    public void setBuildingInfoId(String buildingInfoId) {
        realmSet$BuildingInfoId(buildingInfoId);
    }

    public String getGcFlag() {
        return realmGet$GcFlag();
    }

    public void setGcFlag(String gcFlag) {
        realmSet$GcFlag(gcFlag);
    }

    public String getFullName() {
        return realmGet$FullName();
    }

    public void setFullName(String fullName) {
        realmSet$FullName(fullName);
    }

    public String getUpdatedTime() {
        return realmGet$UpdatedTime();
    }

    public void setUpdatedTime(String updatedTime) {
        realmSet$UpdatedTime(updatedTime);
    }

    public String getHouseInfoId() {
        return realmGet$HouseInfoId();
    }

    public void setHouseInfoId(String houseInfoId) {
        realmSet$HouseInfoId(houseInfoId);
    }

    public String getProjectId() {
        return realmGet$ProjectId();
    }

    public void setProjectId(String projectId) {
        realmSet$ProjectId(projectId);
    }

    /**
     * Proxy-interface getters: on an unmanaged instance each one simply returns its field. They
     * are ordered alphabetically rather than in field order.
     */
    @Override
    public String realmGet$BuildingInfoId() {
        return BuildingInfoId;
    }

    @Override
    public String realmGet$CreatedTime() {
        return CreatedTime;
    }

    @Override
    public String realmGet$FullName() {
        return FullName;
    }

    @Override
    public String realmGet$GcFlag() {
        return GcFlag;
    }

    @Override
    public String realmGet$HouseInfoId() {
        return HouseInfoId;
    }

    @Override
    public String realmGet$HouseName() {
        return HouseName;
    }

    @Override
    public String realmGet$ProjectId() {
        return ProjectId;
    }

    @Override
    public String realmGet$UpdatedTime() {
        return UpdatedTime;
    }

    /**
     * Proxy-interface setters: on an unmanaged instance each one only stores the value in its
     * field.
     */
    @Override
    public void realmSet$BuildingInfoId(String buildingInfoId) {
        BuildingInfoId = buildingInfoId;
    }

    @Override
    public void realmSet$CreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    @Override
    public void realmSet$FullName(String fullName) {
        FullName = fullName;
    }

    @Override
    public void realmSet$GcFlag(String gcFlag) {
        GcFlag = gcFlag;
    }

    @Override
    public void realmSet$HouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    @Override
    public void realmSet$HouseName(String houseName) {
        HouseName = houseName;
    }

    @Override
    public void realmSet$ProjectId(String projectId) {
        ProjectId = projectId;
    }

    @Override
    public void realmSet$UpdatedTime(String updatedTime) {
        UpdatedTime = updatedTime;
    }
}
