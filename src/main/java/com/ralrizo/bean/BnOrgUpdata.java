/*
 * Carries one organization record from an update feed together with its change type, and turns it
 * into an NOrgs object through toBnorg.
 */
package com.ralrizo.bean;

import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;

public class BnOrgUpdata {

    /**
     * Identifier of the organization; it becomes the NOrgs id in toBnorg.
     */
    private String orgId;

    //父部门id
    private String orgParentId;

    //部门名称
    private String orgName;

    //机构层级
    private int orgLevle;

    //企业代码
    private String corpCode;

    //更新变更类型
    private String syncOper;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgParentId() {
        return orgParentId;
    }

    public void setOrgParentId(String orgParentId) {
        this.orgParentId = orgParentId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Level is an int, so it reads 0 when never set.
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

    public String getSyncOper() {
        return syncOper;
    }

    public void setSyncOper(String syncOper) {
        this.syncOper = syncOper;
    }

    /**
     * Copies id, parent id, name, level and corporate code into a new NOrgs; syncOper is not
     * carried over, so callers must read the change type from this object before converting.
     */
    public NOrgs toBnorg() {
        NOrgs nOrgs = new NOrgs();
        nOrgs.setCorpCode(corpCode);
        nOrgs.setOrgLevle(orgLevle);
        nOrgs.setOrgId(orgId);
        nOrgs.setOrgName(orgName);
        nOrgs.setOrgParentId(orgParentId);
        return nOrgs;
    }
}
