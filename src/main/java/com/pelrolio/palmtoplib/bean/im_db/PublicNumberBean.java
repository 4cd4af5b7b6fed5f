/*
 * Realm record that mirrors a server item field for field, with plain getters and setters and no
 * conversion between the stored strings and numbers.
 */
package com.pelrolio.palmtoplib.bean.im_db;

import io.realm.RealmObject;

/**
 * 公众号（Realm 表，列名与服务端字段一致）
 */
public class PublicNumberBean extends RealmObject {

    /**
     * id, enabledFlag and useType are ints and start at 0 when unset; all the string fields start
     * as null.
     */
    private int id;
    private String createdBy;
    /**
     * creationDate and updationDate are held as plain strings, so nothing here parses or orders
     * them.
     */
    private String creationDate;
    private String updatedBy;
    private String updationDate;
    private int enabledFlag;
    private String imId;
    private String addressName;
    private String englishName;
    private String startType;
    private String url;
    private String description;
    private String charType;
    private String plot;
    private String community;
    /**
     * pubtime is also a string, so nothing in this class reads it as a time.
     */
    private String pubtime;
    private int useType;
    /**
     * The paging values currentPage, totalPages, pageSize and counts are strings, so any
     * arithmetic on them needs parsing first, and parsing a null value throws.
     */
    private String currentPage;
    private String totalPages;
    private String pageSize;
    private String counts;
    private String administratorName;
    /**
     * administratorName and administratorId are independent strings; nothing here keeps them
     * consistent with each other.
     */
    private String administratorId;
    private String type;
    /**
     * list is a single string column, not a Realm list, so any list content has to be stored in it
     * as text.
     */
    private String list;
    /**
     * The accessors for sImage are named getsImage and setsImage.
     */
    private String sImage;
    private String communityName;
    /**
     * pinyin and firstpinyin are stored as given; nothing here derives them from a name.
     */
    private String pinyin;
    private String firstpinyin;
    /**
     * follow defaults to false and is read with isFollow.
     */
    private boolean follow;

    /**
     * When the object is managed by Realm, these accessors read and write the database, and
     * setters need an open write transaction; a standalone instance just holds the values.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCharType() {
        return charType;
    }

    public void setCharType(String charType) {
        this.charType = charType;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getAdministratorName() {
        return administratorName;
    }

    public void setAdministratorName(String administratorName) {
        this.administratorName = administratorName;
    }

    public String getAdministratorId() {
        return administratorId;
    }

    public void setAdministratorId(String administratorId) {
        this.administratorId = administratorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstpinyin() {
        return firstpinyin;
    }

    public void setFirstpinyin(String firstpinyin) {
        this.firstpinyin = firstpinyin;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
