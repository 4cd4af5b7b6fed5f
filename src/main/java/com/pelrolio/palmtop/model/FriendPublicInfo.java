/*
 * Carries one employee's public profile through plain getters and setters, with Java serialization
 * support. Its identifiers differ in type: imId is a String, while userImId is a primitive long
 * that reads 0 rather than null when unset. No code here validates or converts any value, and
 * toString lists all ten fields for logging.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class FriendPublicInfo implements Serializable {
    /**
     * Changing this value breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 1219649950585191166L;
    private String result;
    private String imId ;
    private String empNo;
    private String empName;
    private String empEname;
    private String empHead;
    private String empDept;
    private String empMail;
    private String empNote;
    /**
     * Primitive long, so an absent value reads as 0, unlike the String imId, which reads as null.
     */
    private long userImId ;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * String id kept apart from the numeric userImId; no code here links or converts the two.
     */
    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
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

    public String getEmpEname() {
        return empEname;
    }

    public void setEmpEname(String empEname) {
        this.empEname = empEname;
    }

    public String getEmpHead() {
        return empHead;
    }

    public void setEmpHead(String empHead) {
        this.empHead = empHead;
    }

    public String getEmpDept() {
        return empDept;
    }

    public void setEmpDept(String empDept) {
        this.empDept = empDept;
    }

    public String getEmpMail() {
        return empMail;
    }

    public void setEmpMail(String empMail) {
        this.empMail = empMail;
    }

    public String getEmpNote() {
        return empNote;
    }

    public void setEmpNote(String empNote) {
        this.empNote = empNote;
    }

    public long getUserImId() {
        return userImId;
    }

    public void setUserImId(long userImId) {
        this.userImId = userImId;
    }

    @Override
    public String toString() {
        return "FriendPublicInfo{" +
                "result='" + result + '\'' +
                ", imId='" + imId + '\'' +
                ", empNo='" + empNo + '\'' +
                ", empName='" + empName + '\'' +
                ", empEname='" + empEname + '\'' +
                ", empHead='" + empHead + '\'' +
                ", empDept='" + empDept + '\'' +
                ", empMail='" + empMail + '\'' +
                ", empNote='" + empNote + '\'' +
                ", userImId=" + userImId +
                '}';
    }
}
