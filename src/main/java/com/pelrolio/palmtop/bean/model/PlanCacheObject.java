/*
 * Holds one cached plan record as a Realm database row, with every value stored as a plain String.
 * The primary key on id means Realm keeps at most one row per id: inserting a second object with
 * an existing id fails, while an update-style copy overwrites the stored row. Once Realm manages
 * an instance, its setters must run inside a write transaction, and reads should go through the
 * getters, which Realm's generated proxy overrides.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 检修计划记录待提交数据本地缓存对象
 */

public class PlanCacheObject extends RealmObject {

    /**
     * Set this before handing the object to Realm, because this value decides which stored row an
     * update replaces.
     */
    @PrimaryKey//主键
    private String id;
    private String userId;
    private String pdoString;
    /**
     * Kept as one String because it is a single Realm column, so any list of images has to be
     * encoded into it by the writer and decoded by the reader.
     */
    private String imgList;
    private String workTime;
    private String dealMethod;//处理方式
    private String material;//消耗材料
    private String riskLevel;//风险等级
    private String riskLevelText;
    private String description;//隐患描述
    private String measure;//风险控制措施
    private String workRecord;//工作记录

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getPdoString() {
        return pdoString;
    }

    public void setPdoString(String pdoString) {
        this.pdoString = pdoString;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getDealMethod() {
        return dealMethod;
    }

    public void setDealMethod(String dealMethod) {
        this.dealMethod = dealMethod;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskLevelText() {
        return riskLevelText;
    }

    public void setRiskLevelText(String riskLevelText) {
        this.riskLevelText = riskLevelText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getWorkRecord() {
        return workRecord;
    }

    public void setWorkRecord(String workRecord) {
        this.workRecord = workRecord;
    }



}
