/*
 * Carries a user search request together with the row it returns. The request part holds a page
 * index counted from 0, a friend flag and a free-text condition. The row part holds the employee
 * profile fields plus a group name. It defines no equals or hashCode, so each instance is equal
 * only to itself. toString prints every field, so whatever a caller stores in it appears in any
 * log that prints the object.
 */
package com.pelrolio.palmtop.model;

public class UserDO {
    private static final long serialVersionUID = 5377771552811425335L;
    public static final String TAG="Event_userDo";
    /**
     * Since int defaults to 0 and pages count from 0, a newly built UserDO asks for the first page
     * unless setPageIndex is called.
     */
    private int pageIndex;// ：页数，从0开始
    /**
     * An unset isFriend reads 0, which under the stated codes means not a friend, so a caller who
     * wants only friends must set it to 1 explicitly.
     */
    private int isFriend;// 是否是好友,0否;1是;
    /**
     * The condition starts as null and is stored exactly as given, with no trimming or validation,
     * so any empty-string handling is left to whoever reads it.
     */
    private String condition; // 查询条件
    private Long imId;// 职员ID
    private String empName;// 职员姓名
    private String empNo;// 职员工号
    private String empEname;// 职员英文名
    private String empSex;// 职员性别
    private String empDept;// 职员部门
    private String empAddr;// 职员地址
    private String empTel;// 职员固定电话
    private String empMPhone;// 职员手机
    private String empMail;// 职员邮箱
    private String empHead;// 头像
    private String empNote;// 简介
    /**
     * groupName is the only field here that User lacks, so copying between the two types has
     * nowhere to put it.
     */
    private String  groupName;//分类名称

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public Long getImId() {
        return imId;
    }

    public void setImId(Long imId) {
        this.imId = imId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getEmpEname() {
        return empEname;
    }

    public void setEmpEname(String empEname) {
        this.empEname = empEname;
    }

    public String getEmpSex() {
        return empSex;
    }

    public void setEmpSex(String empSex) {
        this.empSex = empSex;
    }

    public String getEmpDept() {
        return empDept;
    }

    public void setEmpDept(String empDept) {
        this.empDept = empDept;
    }

    public String getEmpAddr() {
        return empAddr;
    }

    public void setEmpAddr(String empAddr) {
        this.empAddr = empAddr;
    }

    public String getEmpTel() {
        return empTel;
    }

    public void setEmpTel(String empTel) {
        this.empTel = empTel;
    }

    public String getEmpMPhone() {
        return empMPhone;
    }

    public void setEmpMPhone(String empMPhone) {
        this.empMPhone = empMPhone;
    }

    public String getEmpMail() {
        return empMail;
    }

    public void setEmpMail(String empMail) {
        this.empMail = empMail;
    }

    public String getEmpHead() {
        return empHead;
    }

    public void setEmpHead(String empHead) {
        this.empHead = empHead;
    }

    public String getEmpNote() {
        return empNote;
    }

    public void setEmpNote(String empNote) {
        this.empNote = empNote;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * String fields are wrapped in single quotes and numbers print bare, so a null condition shows
     * as 'null' and an unset pageIndex as 0.
     */
    @Override
    public String toString() {
        return "UserDO{" +
                "pageIndex=" + pageIndex +
                ", isFriend=" + isFriend +
                ", condition='" + condition + '\'' +
                ", imId=" + imId +
                ", empName='" + empName + '\'' +
                ", empNo='" + empNo + '\'' +
                ", empEname='" + empEname + '\'' +
                ", empSex='" + empSex + '\'' +
                ", empDept='" + empDept + '\'' +
                ", empAddr='" + empAddr + '\'' +
                ", empTel='" + empTel + '\'' +
                ", empMPhone='" + empMPhone + '\'' +
                ", empMail='" + empMail + '\'' +
                ", empHead='" + empHead + '\'' +
                ", empNote='" + empNote + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
