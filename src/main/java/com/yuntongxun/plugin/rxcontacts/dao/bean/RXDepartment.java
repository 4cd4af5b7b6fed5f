/*
 * Holds one department row as nine nullable boxed fields, keyed by did. It is filled by the
 * nine-argument constructor, by the setters, or by setCursor, which reads the first nine cursor
 * columns in the order RXDepartmentDao creates them. A NULL column therefore becomes a null field
 * rather than a number.
 */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import android.database.Cursor;

public class RXDepartment {
    /**
     * Stays null until insertion, when RXDepartmentDao.updateKeyAfterInsert copies the new row id
     * into it.
     */
    private Long did;
    private String dnm;
    private String dshortName;
    private Integer dpid;
    private Integer order;
    private String orderField;
    private Integer deptNum;
    private Integer type;
    private String depNo;

    public String getDepNo() {
        return this.depNo;
    }

    public void setDepNo(String depNo) {
        this.depNo = depNo;
    }

    public Integer getType() {
        return this.type;
    }
    

    public void setType(Integer type) {
        this.type = type;
    }
    

    public Integer getDeptNum() {
        return this.deptNum;
    }
    

    public void setDeptNum(Integer deptNum) {
        this.deptNum = deptNum;
    }

    public String getOrderField() {
        return this.orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getDpid() {
        return dpid;
    }

    public void setDpid(Integer dpid) {
        this.dpid = dpid;
    }

    public String getDshortName() {
        return dshortName;
    }

    public void setDshortName(String dshortName) {
        this.dshortName = dshortName;
    }

    public String getDnm() {
        return dnm;
    }

    public void setDnm(String dnm) {
        this.dnm = dnm;
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    /**
     * Argument order matches columns 0 to 8, the order in which RXDepartmentDao.readEntity passes
     * them.
     */
    public RXDepartment(Long did, String dnm, String dshortName, Integer dpid,
            Integer order, String orderField, Integer deptNum, Integer type,
            String depNo) {
        this.did = did;
        this.dnm = dnm;
        this.dshortName = dshortName;
        this.dpid = dpid;
        this.order = order;
        this.orderField = orderField;
        this.deptNum = deptNum;
        this.type = type;
        this.depNo = depNo;
    }

    /**
     * Lets setCursor or the setters fill the fields later.
     */
    public RXDepartment() {
    }

    /**
     * Reads fixed positions 0 to 8 with no offset, so the cursor must start with this table's nine
     * columns in order. Each isNull test keeps SQL NULL as null instead of taking whatever number
     * getLong or getInt would return.
     */
    public void setCursor(Cursor cursor) {
        this.setDid(cursor.isNull(0) ? null : cursor.getLong(0));
        this.setDnm(cursor.isNull(1) ? null : cursor.getString(1));
        this.setDshortName(cursor.isNull(2) ? null : cursor.getString(2));
        this.setDpid(cursor.isNull(3) ? null : cursor.getInt(3));
        this.setOrder(cursor.isNull(4) ? null : cursor.getInt(4));
        this.setOrderField(cursor.isNull(5) ? null : cursor.getString(5));
        this.setDeptNum(cursor.isNull(6) ? null : cursor.getInt(6));
        this.setType(cursor.isNull(7) ? null : cursor.getInt(7));
        this.setDepNo(cursor.isNull(8) ? null : cursor.getString(8));
    }
}
