/*
 * Realm record of one directory organisation, holding ids, a name, a level and a code through
 * plain accessors.
 */
package com.pelrolio.palmtoplib.bean.jsdb;

import io.realm.RealmObject;

/**
 * 通讯录组织（Realm 表）
 */
public class NOrgs extends RealmObject {

    private String orgId;
    private String orgName;
    private String orgParentId;
    /**
     * orgLevle is an int that defaults to 0, while the ids, the name and corpCode are strings that
     * default to null.
     */
    private int orgLevle;
    private String corpCode;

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

    public String getOrgParentId() {
        return orgParentId;
    }

    public void setOrgParentId(String orgParentId) {
        this.orgParentId = orgParentId;
    }

    /**
     * The accessors keep the field's spelling: getOrgLevle and setOrgLevle.
     */
    public int getOrgLevle() {
        return orgLevle;
    }

    public void setOrgLevle(int orgLevle) {
        this.orgLevle = orgLevle;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }
}
