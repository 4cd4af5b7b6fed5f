/*
 * Holds one hierarchy list entry, either a department or an employee, filled from a database
 * cursor row.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.database.Cursor;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployeeDao;

public class RXOrganization {

    public static final int TYPE_DEPART = 0x00;

    public static final int TYPE_EMP = 0x01;

    /**
     * Stays -1 until setCursor fills an entry, then becomes TYPE_DEPART or TYPE_EMP.
     */
    private int type = -1;

    private RXDepartment department;

    private RXEmployee employee;

    private int upLevel;

    public boolean isDepartment() {
        return department != null && employee == null;
    }

    public RXDepartment getDepartment() {
        return department;
    }

    public RXEmployee getEmployee() {
        return employee;
    }


    public int getType() {
        return type;
    }
    public int getUpLevel() {
        // Non-positive levels are reported as -1; for example, a stored 0 comes back as -1.
        return upLevel > 0 ? upLevel : -1;
    }

    public void reset() {
        upLevel = -1;
        type = -1;
        department = null;
        employee = null;
    }

    public void setCursor(Cursor cursor, boolean isEmp) {
        // Clearing first means a reused object never mixes a previous department with a new
        // employee; a null cursor leaves it empty with type -1.
        reset();
        if (cursor != null) {
            if (isEmp) {
                // The level read from the Udid column is overwritten once the employee is loaded,
                // by the employee's own Udid converted with fallback 0.
                upLevel = cursor.getInt(cursor.getColumnIndex(RXEmployeeDao.Properties.Udid.columnName));
                employee = new RXEmployee();
                employee.setCursor(cursor, 0);
                upLevel = BackwardSupportUtil.getInt(employee.getUdid(), 0);
                type = TYPE_EMP;
            } else {
                department = new RXDepartment();
                department.setCursor(cursor);
                upLevel = department.getDpid();
                type = TYPE_DEPART;
            }
        }

    }
}
