/*
 * Realm-stored draft of a guarantee creation form: user and organisation, address, responsible and
 * follow-up people, building and guarantee-unit contacts, question text and images, all as
 * Strings. Each public getter and setter delegates to a realmGet$ or realmSet$ method. On a plain
 * instance those methods simply read and write the fields, while a managed proxy subclass can
 * override them to go through the Realm, so callers should use the getters and setters rather than
 * the fields. The constructor attaches the Realm context when the instance is such a proxy.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.GuaranteeCreateCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GuaranteeCreateCacheObject extends RealmObject implements GuaranteeCreateCacheObjectRealmProxyInterface {


    /**
     * Fields mix public and private visibility; reading a public one directly skips the realmGet$
     * path, so on a managed object it may not reflect the stored data.
     */
    public String cacheId;
    public String  userId;
    public String  orgName;//所属组织
    public String orgId;
    /**
     * The field type is String, so a whole question list must be encoded into one String before it
     * is stored here.
     */
    public String questionList;//问题描述 list 产成的string
    /**
     * Stored as text; no parsing or format check is done on it in this class.
     */
    public String creatDate;

    /**
     * A plain new instance is not a RealmObjectProxy, so nothing happens; a Realm proxy subclass
     * runs the injection so that its accessors are bound to its Realm before use.
     */
    public GuaranteeCreateCacheObject() {
        // managed proxies need their Realm context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$cacheId rather than the field so that a proxy override is honoured.
     */
    public String getCacheId() {
        return realmGet$cacheId();
    }

    public void setCacheId(String cacheId) {
        realmSet$cacheId(cacheId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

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

    /**
     * address, like every other property, is read and written only via its realmGet$ and realmSet$
     * pair.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * Public like the first six fields, unlike the private ones that follow.
     */
    public String address;//地址

    /**
     * The accessor keeps a lower-case g after get, so bean-style mapping of getgChargeName derives
     * the property name gChargeName.
     */
    public String getgChargeName() {
        return realmGet$gChargeName();
    }

    public void setgChargeName(String gChargeName) {
        realmSet$gChargeName(gChargeName);
    }

    public String gChargeName;//负责人名称
    /**
     * From here on the fields are private and reachable only through the accessor pairs below.
     */
    private String gChargeId;//负责人Id
    private String gChargeCellPhone;//负责人电话
    private String gFollowName;//跟进人名称
    /**
     * fFollowId and gFollowId are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String fFollowId;//跟进人Id
    private String gFollowId;//跟进人Id
    /**
     * A String, not a boolean, so any yes/no flag here is whatever text the caller stores.
     */
    private String noticeBuild; //是否通知大楼
    /**
     * Building contact fields: name, charging unit id, responsible name, id and cell phone.
     */
    private String buildName;
    private String buildChargeUnitId;
    private String buildChargeName;//负责人
    private String buildChargeId;
    private String buildChargeCellPhone;
    /**
     * Guarantee-unit contact fields follow the same set as the building ones: unit name and id,
     * then the responsible person's name, id and cell phone.
     */
    private String guaranteeUnitName;
    private String guaranteeUnitId;
    private String guaranteeChargeName;
    private String guaranteeChargeId;
    private String guaranteeChargeCellPhone;

    private String questionDesc;
    /**
     * Images are stored as one String, like questionList.
     */
    private String imageList;

    public String getgChargeId() {
        return realmGet$gChargeId();
    }

    public void setgChargeId(String gChargeId) {
        realmSet$gChargeId(gChargeId);
    }

    public String getgChargeCellPhone() {
        return realmGet$gChargeCellPhone();
    }

    public void setgChargeCellPhone(String gChargeCellPhone) {
        realmSet$gChargeCellPhone(gChargeCellPhone);
    }

    public String getgFollowName() {
        return realmGet$gFollowName();
    }

    public void setgFollowName(String gFollowName) {
        realmSet$gFollowName(gFollowName);
    }

    /**
     * Reads fFollowId, not gFollowId; getgFollowId below reads the other field.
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

    /**
     * Returns the stored text as is; it is null when never set on an unmanaged object.
     */
    public String getNoticeBuild() {
        return realmGet$noticeBuild();
    }

    public void setNoticeBuild(String noticeBuild) {
        realmSet$noticeBuild(noticeBuild);
    }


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
     * getBuildChargeName and setBuildChargeName are separated by the buildChargeId pair but
     * address the same buildChargeName field.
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
     * questionDesc is stored separately from questionList; both are kept.
     */
    public String getQuestionDesc() {
        return realmGet$questionDesc();
    }

    public void setQuestionDesc(String questionDesc) {
        realmSet$questionDesc(questionDesc);
    }

    public String getImageList() {
        return realmGet$imageList();
    }

    public void setImageList(String imageList) {
        realmSet$imageList(imageList);
    }

    /**
     * Returns the creation date string unchanged; its format is whatever the caller set.
     */
    public String getCreatDate() {
        return realmGet$creatDate();
    }

    public void setCreatDate(String creatDate) {
        realmSet$creatDate(creatDate);
    }

    /**
     * The realmGet$ methods implement the proxy interface by returning the backing field directly;
     * on a managed object the proxy subclass overrides them, which is why every public getter
     * above calls these instead of the field.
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

    /**
     * Backs getgChargeName; renaming the field means changing this interface method and its setter
     * counterpart together.
     */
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

    /**
     * Last getter of the interface set; each realmGet$ has a matching realmSet$ below, one pair
     * for each of the 26 stored fields.
     */
    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * The realmSet$ methods assign the field on an unmanaged instance; a managed override writes
     * to the Realm instead, which needs an open write transaction on the caller's side.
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

    @Override
    public void realmSet$cacheId(String cacheId) {
        // Assigns cacheId only; nothing here generates it or checks that it is unique.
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
     * A new stored property needs a field, a realmGet$ and realmSet$ pair matching the proxy
     * interface, and public accessors that call them.
     */
    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
