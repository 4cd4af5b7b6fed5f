/*
 * Realm-persisted draft of a service request: organisation, user, creation date, description,
 * address, category, dealer, related object and images, all stored as Strings. Extending
 * RealmObject lets Realm manage instances, and cacheId as primary key identifies each stored
 * draft. Fields are public and also have getter/setter pairs that only read or assign them.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DistributeCacheObject extends RealmObject {

    public String orgId;//组织ID
    public String orgName;//组织名称
    public String userId;//用户ID
    /**
     * creatDate is a String, so the date keeps whatever format the writer chose and is never
     * parsed here.
     */
    public String creatDate;//创建日期
    public String description;//问题描述
    public String address;//详细地址

    // 物品分类（服务类型）
    public String categoryId;//分类id
    public String categoryName; // 物品分类名
    public String dealerId; // 经销商id
    public String dealerName; // 经销商名
    public String aboutObj; // 关于对象
    /**
     * aboutObjId is stored and returned unchanged like aboutObj, with nothing here tying the two
     * together.
     */
    public String aboutObjId;

    /**
     * Images are kept in a single String, not a list; how several images are laid out inside it is
     * set by whoever writes the field.
     */
    public String imgList;//图片

    /**
     * Realm allows only one stored object per primary-key value, so two drafts with the same
     * cacheId cannot both be kept.
     */
    @PrimaryKey
    public String cacheId;

    public String getAboutObjId() {
        return aboutObjId;
    }

    public void setAboutObjId(String aboutObjId) {
        this.aboutObjId = aboutObjId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getAboutObj() {
        return aboutObj;
    }

    public void setAboutObj(String aboutObj) {
        this.aboutObj = aboutObj;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }
}
