/*
 * Holds one node of a department tree: a list of departments, a list of employees, a link back to
 * the parent node, and a checked flag. It only stores these values, and callers walk upward
 * through the parent link.
 */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.List;

public class DepartmentInfo {

    /**
     * 父级部门
     */
    DepartmentInfo parentDepartmentInfo;
    /**
     * Department list for this node; its getter returns the same list object that was set, not a
     * copy.
     */
    List<RXDepartment> dList;
    /**
     * Employee list for this node; like the department list, it is stored and returned as the same
     * list object.
     */
    List<RXEmployee>   eList ;
    /**
     * Defaults to false until setChecked is called.
     */
    boolean isChecked;

    public List<RXDepartment> getdList() {
        return dList;
    }

    public void setdList(List<RXDepartment> dList) {
        this.dList = dList;
    }

    public List<RXEmployee> geteList() {
        return eList;
    }

    public void seteList(List<RXEmployee> eList) {
        this.eList = eList;
    }

    public DepartmentInfo getParentDepartmentInfo() {
        return parentDepartmentInfo;
    }

    public void setParentDepartmentInfo(DepartmentInfo parentDepartmentInfo) {
        this.parentDepartmentInfo = parentDepartmentInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
