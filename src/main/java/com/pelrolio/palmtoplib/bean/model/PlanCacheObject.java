/*
 * Defines a Realm-persisted cache entry whose fields are all strings: id, an image list, a
 * serialized order string, user id, work time, handling method, material, risk level and its text,
 * description, measure and work record. Each public getter and setter goes through a matching
 * realmGet$ or realmSet$ method from PlanCacheObjectRealmProxyInterface instead of touching the
 * field. When Realm hands out a proxy subclass, that subclass can override those methods, so reads
 * and writes reach the managed copy. A plain instance just uses the fields below.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.PlanCacheObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PlanCacheObject extends RealmObject implements PlanCacheObjectRealmProxyInterface {
    /**
     * Declared apart from the other fields near the bottom, but it is read and written through
     * realmGet$id and realmSet$id like all the rest.
     */
    private String id;

    /**
     * The instanceof test is false for a plain new PlanCacheObject, so nothing is injected; only a
     * RealmObjectProxy subclass gets realm$injectObjectContext called when it is built.
     */
    public PlanCacheObject() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$id rather than reading id, so any override of that method decides the result;
     * every accessor below follows the same pattern.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getImgList() {
        return realmGet$imgList();
    }

    public void setImgList(String imgList) {
        realmSet$imgList(imgList);
    }

    public String getPdoString() {
        return realmGet$pdoString();
    }

    public void setPdoString(String pdoString) {
        realmSet$pdoString(pdoString);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getWorkTime() {
        return realmGet$workTime();
    }

    public void setWorkTime(String workTime) {
        realmSet$workTime(workTime);
    }

    public String getDealMethod() {
        return realmGet$dealMethod();
    }

    public void setDealMethod(String dealMethod) {
        realmSet$dealMethod(dealMethod);
    }

    public String getMaterial() {
        return realmGet$material();
    }

    public void setMaterial(String material) {
        realmSet$material(material);
    }

    public String getRiskLevel() {
        return realmGet$riskLevel();
    }

    public void setRiskLevel(String riskLevel) {
        realmSet$riskLevel(riskLevel);
    }

    public String getRiskLevelText() {
        return realmGet$riskLevelText();
    }

    public void setRiskLevelText(String riskLevelText) {
        realmSet$riskLevelText(riskLevelText);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getMeasure() {
        return realmGet$measure();
    }

    public void setMeasure(String measure) {
        realmSet$measure(measure);
    }

    public String getWorkRecord() {
        return realmGet$workRecord();
    }

    public void setWorkRecord(String workRecord) {
        realmSet$workRecord(workRecord);
    }

    /**
     * These realmGet$ methods return the fields of this instance directly; they are what the
     * public getters above call.
     */
    @Override
    public String realmGet$dealMethod() {
        return dealMethod;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imgList() {
        return imgList;
    }

    @Override
    public String realmGet$material() {
        return material;
    }

    @Override
    public String realmGet$measure() {
        return measure;
    }

    @Override
    public String realmGet$pdoString() {
        return pdoString;
    }

    @Override
    public String realmGet$riskLevel() {
        return riskLevel;
    }

    @Override
    public String realmGet$riskLevelText() {
        return riskLevelText;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$workRecord() {
        return workRecord;
    }

    @Override
    public String realmGet$workTime() {
        return workTime;
    }

    /**
     * These realmSet$ methods only assign the field; none of them validates input, so null and
     * empty strings are stored as given.
     */
    @Override
    public void realmSet$dealMethod(String dealMethod) {
        this.dealMethod = dealMethod;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imgList(String imgList) {
        this.imgList = imgList;
    }

    @Override
    public void realmSet$material(String material) {
        this.material = material;
    }

    @Override
    public void realmSet$measure(String measure) {
        this.measure = measure;
    }

    @Override
    public void realmSet$pdoString(String pdoString) {
        this.pdoString = pdoString;
    }

    @Override
    public void realmSet$riskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    @Override
    public void realmSet$riskLevelText(String riskLevelText) {
        this.riskLevelText = riskLevelText;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$workRecord(String workRecord) {
        this.workRecord = workRecord;
    }

    @Override
    public void realmSet$workTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * These fields are listed after the accessors but are ordinary instance state, reached only
     * through the realmGet$ and realmSet$ methods above.
     */
    private String imgList;
    private String pdoString;
    private String userId;
    private String workTime;
    private String dealMethod;
    private String material;
    private String riskLevel;
    private String riskLevelText;
    private String description;
    private String measure;
    private String workRecord;
}
