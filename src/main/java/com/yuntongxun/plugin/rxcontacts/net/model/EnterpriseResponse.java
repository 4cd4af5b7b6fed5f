/*
 * Payload of the contacts download reply, mapped by Gson from JSON fields of the same names. When
 * isZip is "1", personZip and deptZip hold base64-encoded JSON lists; otherwise person and dept
 * hold the lists directly. BaseEnterpriseMode chooses between the two forms.
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.List;

public class EnterpriseResponse {

    String synctime;
    String personZip;
    String deptZip;
    /**
     * Only an exact match with "1" selects the encoded fields; any other value, including null,
     * selects person and dept.
     */
    String isZip;
    List<RXEmployee> person;
    List<RXDepartment> dept;

    public String getSynctime() {
        return synctime;
    }

    public void setSynctime(String synctime) {
        this.synctime = synctime;
    }

    public String getPersonZip() {
        return personZip;
    }

    public void setPersonZip(String personZip) {
        this.personZip = personZip;
    }

    public String getDeptZip() {
        return deptZip;
    }

    public void setDeptZip(String deptZip) {
        this.deptZip = deptZip;
    }

    public String getIsZip() {
        return isZip;
    }

    public void setIsZip(String isZip) {
        this.isZip = isZip;
    }


    public List<RXEmployee> getPerson() {
        return person;
    }

    public void setPerson(List<RXEmployee> person) {
        this.person = person;
    }

    public List<RXDepartment> getDept() {
        return dept;
    }

    public void setDept(List<RXDepartment> dept) {
        this.dept = dept;
    }

}
