/*
 * Defines a Realm-persisted record that caches one inspection question entry on the device. It
 * records which user and organisation the entry belongs to and where it was found (structure,
 * house, house type, problem site). It also holds the problems, remark, requirement text, images
 * and creation date. Every field is a String reached through plain getters and setters, which
 * Realm uses to read and write managed instances. Lists such as problemList and imgList are packed
 * into single Strings, so the code that stores them and the code that reads them back must agree
 * on the format.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

public class InspectionQuestCacheObject extends RealmObject {

    /**
     * cacheId carries no primary-key annotation, so Realm does not itself reject two records with
     * the same value.
     */
    private String cacheId;
    private String userId;// 保存用户信息
    private String orgId;// 用户所属组织信息
    private String orgName;
    private String structId;
    private String structText;
    private String houseId;
    private String houseNum;
    private String houseTypeId;
    private String houseTypeText;
    private String problemSiteId;
    private String problemSiteName;
    private String problemList; // 问题列表
    private String remark;
    private String requireText;
    /**
     * Like problemList, the image list is held as one String; null means the field was never set.
     */
    private String imgList;
    /**
     * The creation date is text with no format checked here, so sorting or comparing by it depends
     * on how callers format it.
     */
    private String creatDate;

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getStructId() {
        return structId;
    }

    public void setStructId(String structId) {
        this.structId = structId;
    }

    public String getStructText() {
        return structText;
    }

    public void setStructText(String structText) {
        this.structText = structText;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public void setHouseTypeText(String houseTypeText) {
        this.houseTypeText = houseTypeText;
    }

    public String getProblemSiteId() {
        return problemSiteId;
    }

    public void setProblemSiteId(String problemSiteId) {
        this.problemSiteId = problemSiteId;
    }

    public String getProblemSiteName() {
        return problemSiteName;
    }

    public void setProblemSiteName(String problemSiteName) {
        this.problemSiteName = problemSiteName;
    }

    public String getProblemList() {
        return problemList;
    }

    public void setProblemList(String problemList) {
        this.problemList = problemList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequireText() {
        return requireText;
    }

    public void setRequireText(String requireText) {
        this.requireText = requireText;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }
}
