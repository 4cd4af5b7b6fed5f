/*
 * A serializable bean of eight private fields, each read and written only through a plain getter
 * and setter pair, with no validation or derived values.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * One entry of the enterprise phone book search (staff name, number, department, phone),
 * also used as the search request (condition + pageIndex).
 */
public class EnterpriseVoice implements Serializable {
    /**
     * Request-side fields holding the search text and page number; they stay null and 0 on any
     * instance where no setter or deserializer has filled them.
     */
    private String condition;
    private int pageIndex;
    /**
     * Result-side fields for one staff member, each null until set.
     */
    private String empNo;
    private String empName;
    private String empHead;
    private String deptName;
    /**
     * The number is stored whatever the execute flag holds; only the flag marks whether it may be
     * shown.
     */
    private String telNumber;
    /** 1 when the phone number may be shown and called, 0 otherwise. */
    private int execute;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpHead() {
        return empHead;
    }

    public void setEmpHead(String empHead) {
        this.empHead = empHead;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public int getExecute() {
        return execute;
    }

    public void setExecute(int execute) {
        this.execute = execute;
    }
}
