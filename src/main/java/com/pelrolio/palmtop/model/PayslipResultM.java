/*
 * Carries one payslip result, per the class comment: a month, earnings items, deductions, their
 * totals and further sums. Every amount is a String kept exactly as supplied. No method parses,
 * adds or rounds, so nothing checks that a total equals its parts or that a value is numeric.
 * Callers doing arithmetic must parse each field and handle null or non-numeric text themselves.
 * Each field has a plain getter and setter, and toString prints them all in declaration order.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * 我的-我的工资条-工资结构(返回)
 *
 */
public class PayslipResultM implements Serializable {

    /**
     * Explicit value, so the serialized form matches between builds while it is left unchanged;
     * changing it makes older serialized payslips fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1L;

    /*
   * 月份
   */
    private String date;

    /*
   * 应领工资总计
   */
    private String receiveWageTotal;

    /*
   * 实发工资总计
   */
    private String wageTotal;

    /*
   * 总扣款
   */
    private String deductSubtotal;

    /*
   * 月薪
   */
    private String monthSalary;

    /*
   * 岗位津贴
   */
    private String positionAllowance;

    /*
   * 出错补贴
   */
    private String errorSubsidy;

    /*
   * 奖励
   */
    private String award;

    /*
   * 其他收入
   */
    private String otherWage;

    /*
   * 公积金
   */
    private String housingFund;

    /*
   * 社保
   */
    private String socialSecurity;

    /*
   * 个人所得税
   */
    private String tax;

    /*
   * 其他扣款
   */
    private String otherDeduct;

    /**
     * The Sum fields sit beside receiveWageTotal and wageTotal but are set on their own; nothing
     * here derives one from another.
     */
    private String receiveWageTotalSum; //应领工资合计
//实发金额合计
    private String wageTotalSum;
//奖励小计
    private String awardSum;
//个税计税工资
    private String taxSalarySum;
//个税合计
    private String taxSum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the string as stored; an unset value comes back null, not "0".
     */
    public String getReceiveWageTotal() {
        return receiveWageTotal;
    }

    public void setReceiveWageTotal(String receiveWageTotal) {
        this.receiveWageTotal = receiveWageTotal;
    }

    public String getWageTotal() {
        return wageTotal;
    }

    public void setWageTotal(String wageTotal) {
        this.wageTotal = wageTotal;
    }

    /**
     * deductSubtotal is stored apart from housingFund, socialSecurity, tax and otherDeduct, so
     * changing any of those leaves it as it was.
     */
    public String getDeductSubtotal() {
        return deductSubtotal;
    }

    public void setDeductSubtotal(String deductSubtotal) {
        this.deductSubtotal = deductSubtotal;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    /**
     * Accepts any string, including empty or non-numeric text, without a check.
     */
    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getPositionAllowance() {
        return positionAllowance;
    }

    public void setPositionAllowance(String positionAllowance) {
        this.positionAllowance = positionAllowance;
    }

    public String getErrorSubsidy() {
        return errorSubsidy;
    }

    public void setErrorSubsidy(String errorSubsidy) {
        this.errorSubsidy = errorSubsidy;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getOtherWage() {
        return otherWage;
    }

    public void setOtherWage(String otherWage) {
        this.otherWage = otherWage;
    }

    public String getHousingFund() {
        return housingFund;
    }

    public void setHousingFund(String housingFund) {
        this.housingFund = housingFund;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getOtherDeduct() {
        return otherDeduct;
    }

    public void setOtherDeduct(String otherDeduct) {
        this.otherDeduct = otherDeduct;
    }

    public String getReceiveWageTotalSum() {
        return receiveWageTotalSum;
    }

    public void setReceiveWageTotalSum(String receiveWageTotalSum) {
        this.receiveWageTotalSum = receiveWageTotalSum;
    }

    public String getWageTotalSum() {
        return wageTotalSum;
    }

    public void setWageTotalSum(String wageTotalSum) {
        this.wageTotalSum = wageTotalSum;
    }

    public String getAwardSum() {
        return awardSum;
    }

    public void setAwardSum(String awardSum) {
        this.awardSum = awardSum;
    }

    public String getTaxSalarySum() {
        return taxSalarySum;
    }

    public void setTaxSalarySum(String taxSalarySum) {
        this.taxSalarySum = taxSalarySum;
    }

    /**
     * Returned exactly as set, for example "1000.50" keeps its trailing zero, because no number
     * conversion happens here.
     */
    public String getTaxSum() {
        return taxSum;
    }

    public void setTaxSum(String taxSum) {
        this.taxSum = taxSum;
    }

    @Override
    public String toString() {
        // Concatenates every field without quotes, so an unset one shows as tax=null, which looks
        // the same as the text null.
        return "PayslipResultM [date=" + date + ", receiveWageTotal=" + receiveWageTotal + ", wageTotal=" + wageTotal
                + ", deductSubtotal=" + deductSubtotal + ", monthSalary=" + monthSalary + ", positionAllowance="
                + positionAllowance + ", errorSubsidy=" + errorSubsidy + ", award=" + award + ", otherWage=" + otherWage
                + ", housingFund=" + housingFund + ", socialSecurity=" + socialSecurity + ", tax=" + tax
                + ", otherDeduct=" + otherDeduct + ", receiveWageTotalSum=" + receiveWageTotalSum + ", wageTotalSum="
                + wageTotalSum + ", awardSum=" + awardSum + ", taxSalarySum=" + taxSalarySum + ", taxSum=" + taxSum
                + "]";
    }


}
