/*
 * Holds a person's information result as six String fields with all-capital names, read and
 * written through plain getters and setters. There is no parsing or checking, so numeric-looking
 * values come back exactly as set, or null if never set.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 *
 * 个人信息返回数据对象
 *
 */
public class PersonalInformationResultMBO implements Serializable {

    private static final long serialVersionUID = 1L;

    /*
    * 基本工资
    */
    private String SALARY;

    /*
    * 联系方式
    */
    private String MOBILE;

    /*
    * 考评/绩效
    */
    private String ASSESS;

    /*
    * 录用日期
    */
    private String OFFER_DATE;

    /*
    * 假期天数
    */
    private String HOLIDAY;

    /*
    * 工龄
    */
    private String WORK_AGE;

    /**
     * JavaBeans introspection keeps a name unchanged when its first two letters are capitals, so
     * getSALARY maps to property SALARY and getOFFER_DATE to OFFER_DATE, matching the fields.
     */
    public String getSALARY() {
        return SALARY;
    }

    public void setSALARY(String SALARY) {
        this.SALARY = SALARY;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getASSESS() {
        return ASSESS;
    }

    public void setASSESS(String ASSESS) {
        this.ASSESS = ASSESS;
    }

    public String getOFFER_DATE() {
        return OFFER_DATE;
    }

    public void setOFFER_DATE(String OFFER_DATE) {
        this.OFFER_DATE = OFFER_DATE;
    }

    public String getHOLIDAY() {
        return HOLIDAY;
    }

    public void setHOLIDAY(String HOLIDAY) {
        this.HOLIDAY = HOLIDAY;
    }

    public String getWORK_AGE() {
        return WORK_AGE;
    }

    public void setWORK_AGE(String WORK_AGE) {
        this.WORK_AGE = WORK_AGE;
    }

    @Override
    public String toString() {
        // Prints fields unquoted, so an unset value and the literal text null both appear as null.
        return "PersonalInformationResultMBO [SALARY=" + SALARY + ", MOBILE=" + MOBILE + ", ASSESS=" + ASSESS
                + ", OFFER_DATE=" + OFFER_DATE + ", HOLIDAY=" + HOLIDAY + ", WORK_AGE=" + WORK_AGE + "]";
    }

}
