/*
 * Locally cached draft of a guarantee order, kept in a Realm database under the cacheId key. It
 * holds organization, address, question, person-in-charge, follow-up, notice-unit and
 * guarantee-unit details, images and a creation date, all as strings. Each public getter and
 * setter goes through a realmGet$/realmSet$ accessor declared by the proxy interface. On a plain
 * instance these accessors read and write the Java field, while Realm's proxy subclass overrides
 * them to use the stored row. Callers should therefore use the getters and setters rather than the
 * fields, and change a managed instance only inside a write transaction.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.GuaranteeCreateCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GuaranteeCreateCacheObject extends RealmObject implements GuaranteeCreateCacheObjectRealmProxyInterface {

    /**
     * A proxy instance gets its Realm context attached here during construction. For an unmanaged
     * object created with new, the instanceof check is false and nothing happens.
     */
    public GuaranteeCreateCacheObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$cacheId rather than the field lets the same getter work for both
     * unmanaged objects and Realm-managed proxies.
     */
    public String getCacheId() {
        return realmGet$cacheId();
    }

    public void setCacheId(String cacheId) {
        realmSet$cacheId(cacheId);
    }
    /**
     * Primary key: Realm keeps cacheId unique across stored objects. Saving another object with
     * the same id either updates the existing row or fails, depending on the insert call used.
     */
    @PrimaryKey
    public String cacheId;

    /**
     * Like every getter here, this routes through the accessor, so on a managed object it returns
     * the stored userId rather than the Java field.
     */
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * These fields are public, but on a managed object the Java field does not hold the stored
     * value, so read and write them through the getters and setters.
     */
    public String userId;
    public String orgName;
    public String orgId;
    public String questionList;
    public String address;
    public String gChargeName;//工作流程，保单报价，项目经理
    /**
     * gChargeId and the gChargeCellPhone field below are private and reached only through their
     * accessor pairs, while gChargeName above is public. Realm stores all three as columns all the
     * same.
     */
    private String gChargeId;
    public String getgChargeCellPhone() {
        return realmGet$gChargeCellPhone();
    }

    public void setgChargeCellPhone(String gChargeCellPhone) {
        realmSet$gChargeCellPhone(gChargeCellPhone);
    }

    private String gChargeCellPhone;
    public String getgFollowName() {
        return realmGet$gFollowName();
    }

    public void setgFollowName(String gFollowName) {
        realmSet$gFollowName(gFollowName);
    }

    /**
     * fFollowId and gFollowId are two separate stored columns with near-identical names, and
     * setting one leaves the other unchanged.
     */
    public String getfFollowId() {
        return realmGet$fFollowId();
    }

    public void setfFollowId(String fFollowId) {
        realmSet$fFollowId(fFollowId);
    }

    public String getgFollowId() {
        return realmGet$gFollowId();
    }

    public void setgFollowId(String gFollowId) {
        realmSet$gFollowId(gFollowId);
    }

    private String gFollowName;//跟踪人|拟接份
    private String fFollowId;
    private String gFollowId;
    private String noticeBuild;

    /**
     * noticeBuild is its own column, separate from buildName and the other notice-unit fields that
     * follow.
     */
    public String getNoticeBuild() {
        return realmGet$noticeBuild();
    }

    public void setNoticeBuild(String noticeBuild) {
        realmSet$noticeBuild(noticeBuild);
    }

    //通知单位
    private String buildName;
    /**
     * Notice-unit group: the unit name and unit id, then the engineering person's name, id and
     * phone. Each is a separate string column with its own accessor pair.
     */
    private String buildChargeUnitId;
    private String buildChargeName;//工程负责人
    private String buildChargeId;
    private String buildChargeCellPhone;
    public String getBuildName() {
        return realmGet$buildName();
    }

    public void setBuildName(String buildName) {
        realmSet$buildName(buildName);
    }

    public String getBuildChargeUnitId() {
        return realmGet$buildChargeUnitId();
    }

    public void setBuildChargeUnitId(String buildChargeUnitId) {
        realmSet$buildChargeUnitId(buildChargeUnitId);
    }

    /**
     * The accessors for this group are not in field order; getBuildChargeId sits between the name
     * getter and its setter, which has no effect on behavior.
     */
    public String getBuildChargeName() {
        return realmGet$buildChargeName();
    }

    public String getBuildChargeId() {
        return realmGet$buildChargeId();
    }

    public void setBuildChargeId(String buildChargeId) {
        realmSet$buildChargeId(buildChargeId);
    }

    public void setBuildChargeName(String buildChargeName) {
        realmSet$buildChargeName(buildChargeName);
    }

    public String getBuildChargeCellPhone() {
        return realmGet$buildChargeCellPhone();
    }

    public void setBuildChargeCellPhone(String buildChargeCellPhone) {
        realmSet$buildChargeCellPhone(buildChargeCellPhone);
    }
    //保修单位

    private String guaranteeUnitName;
    /**
     * Guarantee-unit group: unit name and id, the person in charge's name, id and phone, plus the
     * question description.
     */
    private String guaranteeUnitId;
    private String guaranteeChargeName;
    private String guaranteeChargeId;
    private String guaranteeChargeCellPhone;
    private String questionDesc;

    public String getGuaranteeUnitName() {
        return realmGet$guaranteeUnitName();
    }

    public void setGuaranteeUnitName(String guaranteeUnitName) {
        realmSet$guaranteeUnitName(guaranteeUnitName);
    }

    public String getGuaranteeUnitId() {
        return realmGet$guaranteeUnitId();
    }

    public void setGuaranteeUnitId(String guaranteeUnitId) {
        realmSet$guaranteeUnitId(guaranteeUnitId);
    }

    public String getGuaranteeChargeName() {
        return realmGet$guaranteeChargeName();
    }

    public void setGuaranteeChargeName(String guaranteeChargeName) {
        realmSet$guaranteeChargeName(guaranteeChargeName);
    }

    public String getGuaranteeChargeId() {
        return realmGet$guaranteeChargeId();
    }

    public void setGuaranteeChargeId(String guaranteeChargeId) {
        realmSet$guaranteeChargeId(guaranteeChargeId);
    }

    public String getGuaranteeChargeCellPhone() {
        return realmGet$guaranteeChargeCellPhone();
    }

    public void setGuaranteeChargeCellPhone(String guaranteeChargeCellPhone) {
        realmSet$guaranteeChargeCellPhone(guaranteeChargeCellPhone);
    }

    /**
     * questionDesc and questionList are separate columns, so setting the description leaves the
     * question list string unchanged.
     */
    public String getQuestionDesc() {
        return realmGet$questionDesc();
    }

    public void setQuestionDesc(String questionDesc) {
        realmSet$questionDesc(questionDesc);
    }

    /**
     * imageList is a single string column, so several images must be packed into one string by the
     * caller and unpacked again on read.
     */
    public String getImageList() {
        return realmGet$imageList();
    }

    public void setImageList(String imageList) {
        realmSet$imageList(imageList);
    }

    /**
     * creatDate is stored as text, so Realm does not check it as a date, and sorting on it
     * compares strings.
     */
    public String getCreatDate() {
        return realmGet$creatDate();
    }

    public void setCreatDate(String creatDate) {
        realmSet$creatDate(creatDate);
    }

    private String imageList;

    public String creatDate;


    public String getOrgName() {
        return realmGet$orgName();
    }

    public void setOrgName(String orgName) {
        realmSet$orgName(orgName);
    }

    public String getOrgId() {
        return realmGet$orgId();
    }

    public void setOrgId(String orgId) {
        realmSet$orgId(orgId);
    }

    public String getQuestionList() {
        return realmGet$questionList();
    }

    public void setQuestionList(String questionList) {
        realmSet$questionList(questionList);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getgChargeName() {
        return realmGet$gChargeName();
    }

    public void setgChargeName(String gChargeName) {
        realmSet$gChargeName(gChargeName);
    }

    public String getgChargeId() {
        return realmGet$gChargeId();
    }

    public void setgChargeId(String gChargeId) {
        realmSet$gChargeId(gChargeId);
    }

    /**
     * Accessor bodies for the unmanaged case: each realmGet$ simply returns its field, and a Realm
     * proxy replaces these with reads from the stored row.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$buildChargeCellPhone() {
        return buildChargeCellPhone;
    }

    @Override
    public String realmGet$buildChargeId() {
        return buildChargeId;
    }

    @Override
    public String realmGet$buildChargeName() {
        return buildChargeName;
    }

    @Override
    public String realmGet$buildChargeUnitId() {
        return buildChargeUnitId;
    }

    @Override
    public String realmGet$buildName() {
        return buildName;
    }

    @Override
    public String realmGet$cacheId() {
        return cacheId;
    }

    @Override
    public String realmGet$creatDate() {
        return creatDate;
    }

    @Override
    public String realmGet$fFollowId() {
        return fFollowId;
    }

    @Override
    public String realmGet$gChargeCellPhone() {
        return gChargeCellPhone;
    }

    @Override
    public String realmGet$gChargeId() {
        return gChargeId;
    }

    @Override
    public String realmGet$gChargeName() {
        return gChargeName;
    }

    @Override
    public String realmGet$gFollowId() {
        return gFollowId;
    }

    @Override
    public String realmGet$gFollowName() {
        return gFollowName;
    }

    @Override
    public String realmGet$guaranteeChargeCellPhone() {
        return guaranteeChargeCellPhone;
    }

    @Override
    public String realmGet$guaranteeChargeId() {
        return guaranteeChargeId;
    }

    @Override
    public String realmGet$guaranteeChargeName() {
        return guaranteeChargeName;
    }

    @Override
    public String realmGet$guaranteeUnitId() {
        return guaranteeUnitId;
    }

    @Override
    public String realmGet$guaranteeUnitName() {
        return guaranteeUnitName;
    }

    @Override
    public String realmGet$imageList() {
        return imageList;
    }

    @Override
    public String realmGet$noticeBuild() {
        return noticeBuild;
    }

    @Override
    public String realmGet$orgId() {
        return orgId;
    }

    @Override
    public String realmGet$orgName() {
        return orgName;
    }

    @Override
    public String realmGet$questionDesc() {
        return questionDesc;
    }

    @Override
    public String realmGet$questionList() {
        return questionList;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * Each realmSet$ assigns its field on an unmanaged object. On a managed proxy the write goes
     * to the database and throws unless a write transaction is open.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$buildChargeCellPhone(String buildChargeCellPhone) {
        this.buildChargeCellPhone = buildChargeCellPhone;
    }

    @Override
    public void realmSet$buildChargeId(String buildChargeId) {
        this.buildChargeId = buildChargeId;
    }

    @Override
    public void realmSet$buildChargeName(String buildChargeName) {
        this.buildChargeName = buildChargeName;
    }

    @Override
    public void realmSet$buildChargeUnitId(String buildChargeUnitId) {
        this.buildChargeUnitId = buildChargeUnitId;
    }

    @Override
    public void realmSet$buildName(String buildName) {
        this.buildName = buildName;
    }

    /**
     * On a managed object Realm rejects a change to the primary key after creation, so cacheId
     * must be set before the object is saved.
     */
    @Override
    public void realmSet$cacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void realmSet$creatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    @Override
    public void realmSet$fFollowId(String fFollowId) {
        this.fFollowId = fFollowId;
    }

    @Override
    public void realmSet$gChargeCellPhone(String gChargeCellPhone) {
        this.gChargeCellPhone = gChargeCellPhone;
    }

    @Override
    public void realmSet$gChargeId(String gChargeId) {
        this.gChargeId = gChargeId;
    }

    @Override
    public void realmSet$gChargeName(String gChargeName) {
        this.gChargeName = gChargeName;
    }

    @Override
    public void realmSet$gFollowId(String gFollowId) {
        this.gFollowId = gFollowId;
    }

    @Override
    public void realmSet$gFollowName(String gFollowName) {
        this.gFollowName = gFollowName;
    }

    @Override
    public void realmSet$guaranteeChargeCellPhone(String guaranteeChargeCellPhone) {
        this.guaranteeChargeCellPhone = guaranteeChargeCellPhone;
    }

    @Override
    public void realmSet$guaranteeChargeId(String guaranteeChargeId) {
        this.guaranteeChargeId = guaranteeChargeId;
    }

    @Override
    public void realmSet$guaranteeChargeName(String guaranteeChargeName) {
        this.guaranteeChargeName = guaranteeChargeName;
    }

    @Override
    public void realmSet$guaranteeUnitId(String guaranteeUnitId) {
        this.guaranteeUnitId = guaranteeUnitId;
    }

    @Override
    public void realmSet$guaranteeUnitName(String guaranteeUnitName) {
        this.guaranteeUnitName = guaranteeUnitName;
    }

    @Override
    public void realmSet$imageList(String imageList) {
        this.imageList = imageList;
    }

    @Override
    public void realmSet$noticeBuild(String noticeBuild) {
        this.noticeBuild = noticeBuild;
    }

    @Override
    public void realmSet$orgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public void realmSet$orgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public void realmSet$questionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    @Override
    public void realmSet$questionList(String questionList) {
        this.questionList = questionList;
    }

    /**
     * This is the last accessor of the interface and is called by setUserId. Adding a column
     * therefore means a field, a realmGet$/realmSet$ pair here, a public accessor pair, and a
     * schema migration for databases that already hold this class.
     */
    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
