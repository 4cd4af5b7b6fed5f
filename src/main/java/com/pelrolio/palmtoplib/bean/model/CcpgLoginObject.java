/*
 * Realm-persisted organisation record with six text properties: id, code, name, organisation type,
 * type code and an MDM organisation id. No field is marked as a primary key, so Realm does not
 * stop two rows with the same Id from being stored.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * 登录返回的组织（Realm 表，字段名与服务端 JSON 一致）
 */
public class CcpgLoginObject extends RealmObject {

    private String Id;
    private String Code;
    private String Name;
    private String OrgType;
    private String OrgTypeCode;
    private String MDMOrganizationInfoId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrgType() {
        return OrgType;
    }

    public void setOrgType(String orgType) {
        OrgType = orgType;
    }

    public String getOrgTypeCode() {
        return OrgTypeCode;
    }

    public void setOrgTypeCode(String orgTypeCode) {
        OrgTypeCode = orgTypeCode;
    }

    public String getMDMOrganizationInfoId() {
        return MDMOrganizationInfoId;
    }

    public void setMDMOrganizationInfoId(String mDMOrganizationInfoId) {
        MDMOrganizationInfoId = mDMOrganizationInfoId;
    }
}
