/*
 * Stores one flat record in a Realm database, keyed by the String cacheId and otherwise made only
 * of String and boolean fields reached through plain get/set pairs. No method computes, checks or
 * links values, so each field holds exactly what the caller last wrote. Persisting a record is
 * left to the caller's Realm transaction, and reading one back returns the same fields unchanged.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * As a RealmObject subclass, Realm maps each non-static field below to a database column of the
 * same name, so renaming or retyping a field changes the stored schema and needs a schema
 * migration for databases already on a device.
 */
public class FailedOrderCacheObject extends RealmObject {
    /**
     * Realm makes this field unique across all stored objects of this class: inserting a second
     * object with an existing cacheId fails with copyToRealm and overwrites the stored one with
     * copyToRealmOrUpdate, so callers must pick distinct ids to keep separate records.
     */
    @PrimaryKey
    private String cacheId;     //缓存对象id

    private String userId;  //创建人id
    private String orgId;
    private String orgName;
    /**
     * Dates here and in endDate, dealCheckDate and watchDate are kept as text, so no format,
     * ordering or validity is enforced; whatever string a caller stores is returned as is, and
     * sorting on these columns is by text.
     */
    private String checkDate;
    private String orderType;
    private String orderTypeId;
    private String problemDes;
    private String categoryId;
    private String categoryName;
    private String endDate;
    private String beTreated;
    private String beTreatedId;
    /**
     * Held as a single String rather than a RealmList, so several images can only be stored if the
     * caller packs them into this one text value and unpacks them again on read.
     */
    private String imgList;
    private String dealCheckDate;
    private String questQualitativeText;    //定性
    private String questQualitativeId;
    private String repeat;
    private String handingSuggestion;
    private String deduct;
    private String devDeduct;
    private String punishText;
    private String punishId;
    /**
     * Unlike the String fields, which stay null until set, these booleans default to false, so a
     * flag that was never written cannot be told apart from one explicitly set to false.
     */
    private boolean criticism;
    private boolean salary;
    private boolean dismissal;
    private boolean terminateContract;

    private String from;
    private String watchDate;
    private boolean suggestResign;
    private boolean resign;
    private String demotion;
    private String training;
    private String salaryCut;
    private String nopaidDay;
    private String periodText;
    private String periodId;
    private String planName;    //计划名称
    private String checkContent;    //检查内容
    private String issuer;          //签发人
    private String supplierId;
    private String supplierText;
    private String contractTypeText;
    private String contractTypeId;
    private String deductionTypeText;
    private String deductionTypeId;

    /**
     * Realm needs a public constructor with no arguments to create managed instances of the class,
     * so removing it or making it non-public breaks reading objects from the database.
     */
    public FailedOrderCacheObject() {
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * On an unmanaged instance this setter and every other one in the class only assign the field;
     * on an object already managed by Realm, each setter writes to the database and must be called
     * inside a write transaction or Realm throws.
     */
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCacheId() {
        return cacheId;
    }

    /**
     * Once an object is managed by Realm its primary key cannot be changed, so this setter is only
     * usable before the object is first copied into the database; changing it afterwards makes
     * Realm throw.
     */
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

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getProblemDes() {
        return problemDes;
    }

    public void setProblemDes(String problemDes) {
        this.problemDes = problemDes;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeTreated() {
        return beTreated;
    }

    public void setBeTreated(String beTreated) {
        this.beTreated = beTreated;
    }

    public String getBeTreatedId() {
        return beTreatedId;
    }

    public void setBeTreatedId(String beTreatedId) {
        this.beTreatedId = beTreatedId;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getDealCheckDate() {
        return dealCheckDate;
    }

    public void setDealCheckDate(String dealCheckDate) {
        this.dealCheckDate = dealCheckDate;
    }

    public String getQuestQualitativeText() {
        return questQualitativeText;
    }

    public void setQuestQualitativeText(String questQualitativeText) {
        this.questQualitativeText = questQualitativeText;
    }

    public String getQuestQualitativeId() {
        return questQualitativeId;
    }

    public void setQuestQualitativeId(String questQualitativeId) {
        this.questQualitativeId = questQualitativeId;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getHandingSuggestion() {
        return handingSuggestion;
    }

    public void setHandingSuggestion(String handingSuggestion) {
        this.handingSuggestion = handingSuggestion;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getDevDeduct() {
        return devDeduct;
    }

    public void setDevDeduct(String devDeduct) {
        this.devDeduct = devDeduct;
    }

    public String getPunishText() {
        return punishText;
    }

    public void setPunishText(String punishText) {
        this.punishText = punishText;
    }

    public String getPunishId() {
        return punishId;
    }

    public void setPunishId(String punishId) {
        this.punishId = punishId;
    }

    public boolean isCriticism() {
        return criticism;
    }

    public void setCriticism(boolean criticism) {
        this.criticism = criticism;
    }

    public String getTraining() {
        return training;
    }

    public void setTraining(String training) {
        this.training = training;
    }

    public boolean isSalary() {
        return salary;
    }

    public void setSalary(boolean salary) {
        this.salary = salary;
    }

    public String getPeriodText() {
        return periodText;
    }

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getSalaryCut() {
        return salaryCut;
    }

    public void setSalaryCut(String salaryCut) {
        this.salaryCut = salaryCut;
    }

    public String getNopaidDay() {
        return nopaidDay;
    }

    public void setNopaidDay(String nopaidDay) {
        this.nopaidDay = nopaidDay;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public String getDemotion() {
        return demotion;
    }

    public void setDemotion(String demotion) {
        this.demotion = demotion;
    }

    public boolean isSuggestResign() {
        return suggestResign;
    }

    public void setSuggestResign(boolean suggestResign) {
        this.suggestResign = suggestResign;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }

    public boolean isDismissal() {
        return dismissal;
    }

    public void setDismissal(boolean dismissal) {
        this.dismissal = dismissal;
    }

    public boolean isTerminateContract() {
        return terminateContract;
    }

    public void setTerminateContract(boolean terminateContract) {
        this.terminateContract = terminateContract;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getSupplierText() {
        return supplierText;
    }

    public void setSupplierText(String supplierText) {
        this.supplierText = supplierText;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getContractTypeText() {
        return contractTypeText;
    }

    public void setContractTypeText(String contractTypeText) {
        this.contractTypeText = contractTypeText;
    }

    public String getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public String getDeductionTypeText() {
        return deductionTypeText;
    }

    public void setDeductionTypeText(String deductionTypeText) {
        this.deductionTypeText = deductionTypeText;
    }

    public String getDeductionTypeId() {
        return deductionTypeId;
    }

    public void setDeductionTypeId(String deductionTypeId) {
        this.deductionTypeId = deductionTypeId;
    }

    /**
     * Returns null until setFrom is called; no code here restricts which values this field may
     * hold.
     */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
