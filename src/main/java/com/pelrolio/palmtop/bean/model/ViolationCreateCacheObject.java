/*
 * Realm-persisted record for one locally cached violation-creation form: the chosen project,
 * building, house, decoration type, violation type and rectification status, the finder and
 * registrar with their dates, free-text content, an image list, the owning user and when it was
 * cached. Every value is a String, and every accessor only reads or writes its field without
 * checks, so empty or null values pass straight through. Records are keyed by cacheId. Saving a
 * second record with the same key either fails or overwrites the first, depending on which Realm
 * call is used.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm maps each field to a stored column by name. Renaming, adding or removing a field therefore
 * changes the schema and needs a Realm migration for data already on the device.
 */
public class ViolationCreateCacheObject extends RealmObject {

    /**
     * Primary key: it must be unique among all cached records and should be set before the object
     * is added to Realm.
     */
    @PrimaryKey
    public String cacheId ; // 缓存ID

    /**
     * Each selection is kept as a name and ID pair (project, building, house, decoration,
     * violation type, status, finder, registrar). The setters do not link the two, so callers must
     * update both together or the shown name and the stored ID can disagree.
     */
    private String orgName;  // 项目名称

    private String orgId;  // 项目ID

    private String buildName;  // 楼栋名称

    private String buildId;  // 楼栋ID

    private String houseName;  // 房屋名称

    private String houseId;  // 房屋ID

    private String DecorationName;  // 装修类型名称

    private String DecorationId;  // 装修类型ID

    private String findManName;  // 发现人名字

    private String findManId;  // 发现人ID

    /**
     * Dates are held as text with no format enforced here. Sorting or comparing them in Realm
     * compares strings, which follows time order only if every writer uses the same fixed-width
     * format.
     */
    private String findDate;  // 发现时间

    private String statusName;  // 整改状态名称

    private String statusId;  // 整改状态ID

    private String content;  // 内容

    private String registerManName;  // 登记人名字

    private String registerManId;  // 登记人ID

    private String registerDate;  // 登记时间

    private String cacheDate;  // 缓存时间

    /**
     * The whole image list lives in one String column rather than a list. Callers encode it before
     * setImageList and decode it after getImageList, and nothing here checks that it is well
     * formed.
     */
    private String imageList;  // 图片 json

    private String typeName;  // 违章类型名称

    private String typeId;  // 违章类型ID

    /**
     * Records which user the cached draft belongs to; like cacheId it is public, and nothing here
     * requires it to be set.
     */
    public String userId;  // 用户的ID


    public String getCacheDate() {
        return cacheDate;
    }

    public void setCacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }

    public String getCacheId() {
        return cacheId;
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

    /**
     * Realm rejects changing the primary key of an object it already manages, so set cacheId only
     * while the object is unmanaged.
     */
    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getDecorationName() {
        return DecorationName;
    }

    public void setDecorationName(String decorationName) {
        DecorationName = decorationName;
    }

    public String getDecorationId() {
        return DecorationId;
    }

    public void setDecorationId(String decorationId) {
        DecorationId = decorationId;
    }

    public String getFindManName() {
        return findManName;
    }

    public void setFindManName(String findManName) {
        this.findManName = findManName;
    }

    public String getFindManId() {
        return findManId;
    }

    public void setFindManId(String findManId) {
        this.findManId = findManId;
    }

    public String getFindDate() {
        return findDate;
    }

    public void setFindDate(String findDate) {
        this.findDate = findDate;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRegisterManName() {
        return registerManName;
    }

    public void setRegisterManName(String registerManName) {
        this.registerManName = registerManName;
    }

    public String getRegisterManId() {
        return registerManId;
    }

    public void setRegisterManId(String registerManId) {
        this.registerManId = registerManId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
