/*
 * Realm record of one directory person, with ten string fields read and written through plain
 * accessors.
 */
package com.pelrolio.palmtoplib.bean.jsdb;

import io.realm.RealmObject;

/**
 * 通讯录人员（Realm 表）
 */
public class NStewards extends RealmObject {

    private String mdmId;
    private String name;
    private String corpCode;
    /**
     * orgId and orgName are both copied onto this record, and nothing in this class refreshes them
     * when an organisation record changes.
     */
    private String orgId;
    private String orgName;
    private String salt;
    private String pinyin;
    /**
     * The accessors for mPhong are named getmPhong and setmPhong.
     */
    private String mPhong;
    private String imId;
    /**
     * sex is a free string, so no set of allowed values is enforced here.
     */
    private String sex;

    public String getMdmId() {
        return mdmId;
    }

    public void setMdmId(String mdmId) {
        this.mdmId = mdmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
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

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getmPhong() {
        return mPhong;
    }

    public void setmPhong(String mPhong) {
        this.mPhong = mPhong;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
