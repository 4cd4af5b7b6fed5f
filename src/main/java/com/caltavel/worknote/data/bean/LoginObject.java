/*
 * Holds one organization as six string fields. Every field has a setter, but only name and
 * MDMOrganizationInfoId have getters, so the other four are written here and never read back
 * through this class.
 */
package com.caltavel.worknote.data.bean;

/**
 * 管理处（组织）信息，由主模块登录后填入 GlobalInit.managementList。
 */
public class LoginObject {
    private String code;
    private String id;
    private String name;
    private String orgType;
    private String orgTypeCode;
    private String MDMOrganizationInfoId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrgTypeCode(String orgTypeCode) {
        this.orgTypeCode = orgTypeCode;
    }

    public String getMDMOrganizationInfoId() {
        return MDMOrganizationInfoId;
    }

    public void setMDMOrganizationInfoId(String MDMOrganizationInfoId) {
        this.MDMOrganizationInfoId = MDMOrganizationInfoId;
    }
}
