/*
 * Plain mutable holder for one selectable organization's three text values (id, display name and
 * type), with no checks, so any of them stays null until its setter is called.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.modle;

/**
 * 缴费码查询的可选项目（组织），存于偏好设置的 JSON 数组
 */
public class CodeAddressObject {
    /**
     * Field names keep their leading capitals while the accessors use normal camel case, so the
     * field names and the getter names differ.
     */
    private String MDMOrganizationInfoId;
    private String Name;
    private String OrgType;

    public String getMDMOrganizationInfoId() {
        return MDMOrganizationInfoId;
    }

    public void setMDMOrganizationInfoId(String mdmOrganizationInfoId) {
        this.MDMOrganizationInfoId = mdmOrganizationInfoId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getOrgType() {
        return OrgType;
    }

    public void setOrgType(String orgType) {
        this.OrgType = orgType;
    }

}
