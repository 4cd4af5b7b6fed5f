/*
 * Holds one meter reading as a record persisted by Realm, since it extends RealmObject: the
 * organisation, building and house it belongs to, the meter type, the billing month, the current
 * and previous readings, and who took them and when. No field carries @PrimaryKey, so Realm itself
 * does not stop two records from sharing a cacheId. Every value is a String, readings and dates
 * included, so any arithmetic such as current minus last reading needs the caller to parse the
 * text.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

public class MeterCacheObject extends RealmObject {

    /**
     * Declared public, so callers may read or write it directly as well as through the accessors.
     * manId and userId are the only private fields and are reached only through their getters and
     * setters.
     */
    public String cacheId;
    public String orgId;
    public String orgName;
    public String buildId;
    public String buildName;
    public String houseId;
    public String houseName;
    public String month;
    public String typeName;
    public String typeId;
    public String current_read;//水表读数
    public String date;//录入时间
    public String man;//抄表人
    private String manId;//抄表人id
    /**
     * Paired with current_read, and both are text, so a usage such as 120 minus 95 giving 25 needs
     * both parsed to numbers first. Neither value is checked here for null or non-numeric text.
     */
    public String lastRead;//水表读数
    public String lastReadDate;//最近一次抄表时间
    private String userId;
    public String checkDate;

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCurrent_read() {
        return current_read;
    }

    public void setCurrent_read(String current_read) {
        this.current_read = current_read;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getManId() {
        return manId;
    }

    public void setManId(String manId) {
        this.manId = manId;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
