/*
 * A Realm-stored record of a fault report's form values, keyed by cacheId and tagged with the
 * logged-in user's id. Most picked values are held as a display name beside its id: project,
 * department, AvaliableObject, fault type, symptom, finder and progress. Each pair is written by
 * two separate setters, so callers must update both halves together. Every field is a String,
 * including the times and the image list, so their formats are set by the callers.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class QuestionAddCacheObject extends RealmObject {

    /**
     * Realm allows only one stored entry per cacheId. Unlike most fields, cacheId and userId are
     * public.
     */
    @PrimaryKey
    public String cacheId;    //当前信息id，主键
    public String userId; //登录用户id
    private String cacheDate;    //创建时间
    private String projectName;    //项目名称
    private String projectId;    //项目id
    private String departmentName;    //部门名称
    private String departmentId;    //部门id
    private String AvaliableObject;    //器具名称
    private String AvaliableObjectId;    //器具Id
    private String address;    //所属位置
    private String faultType;    //故障类别
    private String faultTypeId;
    private String faultSymptom;   //故障现象
    private String faultSymptomId;   //故障现象id
    private String checkTime;   //发现时间
    private String checkMan;    //发现人
    private String checkManId;    //发现人id
    private String faultProgress;   //故障进度
    private String faultProgressId;   //故障进度id
    private String desc;    //故障描述
    private String imageList;    //图片

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * Reads cacheId straight from the field and returns the same value as getCacheId.
     */
    public String realmGet$cacheId() {
        return cacheId;
    }

    /**
     * userId has no uniqueness constraint, so several entries may share one user.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * cacheDate is stored as given; nothing here fills it in when the entry is created.
     */
    public String getCacheDate() {
        return cacheDate;
    }

    public void setCacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getAvaliableObject() {
        return AvaliableObject;
    }

    public void setAvaliableObject(String avaliableObject) {
        AvaliableObject = avaliableObject;
    }

    public String getAvaliableObjectId() {
        return AvaliableObjectId;
    }

    public void setAvaliableObjectId(String avaliableObjectId) {
        AvaliableObjectId = avaliableObjectId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    /**
     * faultTypeId is the id half of the faultType pair and is set independently of the name.
     */
    public String getFaultTypeId() {
        return faultTypeId;
    }

    public void setFaultTypeId(String faultTypeId) {
        this.faultTypeId = faultTypeId;
    }

    public String getFaultSymptom() {
        return faultSymptom;
    }

    public void setFaultSymptom(String faultSymptom) {
        this.faultSymptom = faultSymptom;
    }

    public String getFaultSymptomId() {
        return faultSymptomId;
    }

    public void setFaultSymptomId(String faultSymptomId) {
        this.faultSymptomId = faultSymptomId;
    }

    /**
     * checkTime and checkMan record when and by whom the fault was found. They are separate from
     * cacheDate, which is the entry's own creation time.
     */
    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckMan() {
        return checkMan;
    }

    public void setCheckMan(String checkMan) {
        this.checkMan = checkMan;
    }

    public String getCheckManId() {
        return checkManId;
    }

    public void setCheckManId(String checkManId) {
        this.checkManId = checkManId;
    }

    /**
     * faultProgress and faultProgressId hold the progress stage as text and as an id. Nothing here
     * restricts them to a fixed set of values.
     */
    public String getFaultProgress() {
        return faultProgress;
    }

    public void setFaultProgress(String faultProgress) {
        this.faultProgress = faultProgress;
    }

    public String getFaultProgressId() {
        return faultProgressId;
    }

    public void setFaultProgressId(String faultProgressId) {
        this.faultProgressId = faultProgressId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * All images share one String field, so callers encode and decode any list structure inside
     * it.
     */
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}
