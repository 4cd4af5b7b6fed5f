/*
 * Holds one work order as a flat record that Realm keeps on the device. It covers who and where
 * (user and organization), what was found (type, category, problem text and photos), and the
 * action proposed (deadlines, amounts, disciplinary flags, supplier and contract data). Many
 * choices are stored as a text field plus an id field, such as orderType and orderTypeId. The two
 * are set separately, so nothing in the class keeps them in step. Every property is a plain getter
 * and setter with no checks; strings start as null and booleans start as false until set.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * Realm builds a proxy subclass that overrides these accessors for managed objects, so other code
 * should read and write the fields only through them. Realm also needs a no-argument constructor,
 * which here is the implicit default one.
 */
public class FailedOrderCacheObject extends RealmObject{
    /**
     * The class declares no primary key, so Realm itself does not check that this value is unique
     * across stored records.
     */
    private String cacheId;//唯一ID
    private String userId;
    private String orgId;
    private String orgName;
    /**
     * Dates here and in endDate, dealCheckDate and watchDate are plain strings, so Realm cannot
     * sort or compare them as dates. Their format is whatever the caller writes.
     */
    private String checkDate;
    /**
     * Keep this text and orderTypeId from the same selection; each setter changes only its own
     * field.
     */
    private String orderType;//工单类型文字    例如：监察准则
    private String orderTypeId;//工单类型id  例如：f0e12302-823a-e611-80c1-782bcb8c2252
    private String problemDes;//问题描述
    private String categoryId;//工单类型，监察时需要二级分类区分
    private String categoryName;
    private String endDate;//整改期限
    private String beTreated;//被处理人
    private String beTreatedId;
    /**
     * All photos share this one string; the class neither splits nor joins it, so every reader and
     * writer must agree on how several images are packed into it.
     */
    private String imgList;//照片
    private String dealCheckDate;//处理日期
    private String questQualitativeText;//监察问题定性
    private String questQualitativeId;
    /**
     * Stored as a string rather than a boolean, so any value the caller chooses is kept as is.
     */
    private String repeat;//是否重复
    private String handingSuggestion;//处理建议
    /**
     * Money amounts here, in devDeduct and in penalty are strings; no parsing or range check
     * happens in this class, so a non-numeric value is stored without error.
     */
    private String deduct;//建议经济处罚
    private String devDeduct;//发展商经济处罚
    private String punishText;//后勤处罚
    private String punishId;
    /**
     * The disciplinary flags below are primitive booleans, so an unset flag reads as false and
     * cannot be told apart from one explicitly set to false.
     */
    private boolean criticism;//批评教育
    /**
     * The code is kept as a string, so "1" and 1 are not the same stored value; callers must write
     * the digit as text.
     */
    private String training;//1 - 待岗培训,2 -离岗培训,3 -现场培训
    private boolean salary;//扣罚薪金
    private String periodText;//调岗
    private String periodId;
    /**
     * Salary cut, unpaid days and demotion are free strings with no unit or format enforced here.
     */
    private String salaryCut;//降薪
    private String nopaidDay;//无薪 (假)
    private String watchDate;
    private String demotion;// 降级(岗)
    private boolean suggestResign;// 建议劝退
    private boolean resign;//劝退
    private boolean dismissal;//开除
    private boolean terminateContract;//终止合同
    private String penalty;//罚款
    private String severityText;//严重程度
    private String severityId;
    private String planName;//优化方案
    private String checkContent;//考核内容
    /**
     * Unlike most reference fields, this one has no matching text field, so a display name must be
     * looked up elsewhere.
     */
    private String issuer;//合同签发人id
    private String supplierText;//供应商名称
    private String supplierId;
    private String contractTypeText;//合同类型名称
    private String contractTypeId;
    private String deductionTypeText;//扣款类型名称
    private String deductionTypeId;
    /**
     * No fixed set of values is defined in this class, so callers must agree on the exact spelling
     * used for each source.
     */
    private String from;//来自哪,是整改,复查还是监察

    public String getSeverityId() {
        return severityId;
    }

    public void setSeverityId(String severityId) {
        this.severityId = severityId;
    }

    public String getSeverityText() {
        return severityText;
    }

    public void setSeverityText(String severityText) {
        this.severityText = severityText;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getPlanName() {
        return planName;
    }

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

    /**
     * Boolean properties use the is prefix for their getters, while their setters keep the set
     * prefix.
     */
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
     * Returns null until setFrom has been called, since the field has no default value.
     */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
