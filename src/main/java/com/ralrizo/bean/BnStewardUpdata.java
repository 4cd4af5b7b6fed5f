/*
 * Carries one staff record from an update feed, with its change type, and converts it to an
 * NStewards object through toBnSteward. toString prints the fields under the label PersonModel.
 */
package com.ralrizo.bean;

import com.pelrolio.palmtoplib.bean.jsdb.NStewards;

public class BnStewardUpdata {


    //姓名
    private String name;
    //性别
    private String sex;
    //通讯手机
    private String mPhong;
    //部门id
    private String orgId;
    /**
     * Department name; toBnSteward passes it to setOrgName on the target.
     */
    private String orgname;
    //企业代码
    private String corpCode;
    //工号
    private String mdmId;
    //聊天
    private String imId;
    //更新变更类型
    private String syncOper;
    //MD码
    private String salt;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getMdmId() {
        return mdmId;
    }

    public void setMdmId(String mdmId) {
        this.mdmId = mdmId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Getter and setter keep the mPhong spelling, and NStewards takes it through a setter of the
     * same name.
     */
    public String getmPhong() {
        return mPhong;
    }

    public void setmPhong(String mPhong) {
        this.mPhong = mPhong;
    }

    @Override
    public String toString() {
        // Prints every field except syncOper; imId is the one value written without quotes.
        final StringBuilder sb = new StringBuilder("PersonModel{");
        sb.append("salt='").append(salt).append('\'');
        sb.append(", orgname='").append(orgname).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", sex='").append(sex).append('\'');
        sb.append(", corpCode='").append(corpCode).append('\'');
        sb.append(", mdmId='").append(mdmId).append('\'');
        sb.append(", orgId='").append(orgId).append('\'');
        sb.append(", imId=").append(imId);
        sb.append(", mPhong='").append(mPhong).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getSyncOper() {
        return syncOper;
    }

    public void setSyncOper(String syncOper) {
        this.syncOper = syncOper;
    }

    /**
     * Copies nine fields one to one into a new NStewards; syncOper stays behind, so the change
     * type must be read from this object, not from the result.
     */
    public NStewards toBnSteward() {
        NStewards steward = new NStewards();
        steward.setMdmId(mdmId);
        steward.setImId(imId);
        steward.setCorpCode(corpCode);
        steward.setmPhong(mPhong);
        steward.setName(name);
        steward.setOrgId(orgId);
        steward.setOrgName(orgname);
        steward.setSalt(salt);
        steward.setSex(sex);
        return steward;
    }
}
