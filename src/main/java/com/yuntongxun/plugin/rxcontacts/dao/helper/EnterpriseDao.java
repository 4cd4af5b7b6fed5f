/*
 * Plugs the four enterprise-contact tables into the shared database helper through IDao. Creating
 * and dropping go to each generated DAO's static methods, getAbsDao names the same DAO classes,
 * and getSession hands out an EnterpriseSession that wires DAO instances for them.
 */
package com.yuntongxun.plugin.rxcontacts.dao.helper;

import com.yuntongxun.plugin.greendao3.bean.IDao;
import com.yuntongxun.plugin.greendao3.bean.ISession;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartmentDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployeeDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfoDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class EnterpriseDao implements IDao {
    @Override
    public void onCreate(Database db, boolean ifNotExists) {
        // Creates the department, employee, owner-info and steward tables in that order, passing
        // ifNotExists through unchanged.
        RXDepartmentDao.createTable(db, ifNotExists);
        RXEmployeeDao.createTable(db, ifNotExists);
        RXOwnerInfoDao.createTable(db, ifNotExists);
        RXStewardDao.createTable(db, ifNotExists);
    }

    @Override
    public void onDropTable(Database db, boolean ifExists) {
        RXDepartmentDao.dropTable(db, ifExists);
        RXEmployeeDao.dropTable(db, ifExists);
        RXOwnerInfoDao.dropTable(db, ifExists);
        RXStewardDao.dropTable(db, ifExists);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any database older than version 3 gets the OS_UNITY_ACCOUNT column added to
        // RXOWNER_INFO; version 3 and later need no change here.
        if (oldVersion < 3) {
            String sql = "ALTER TABLE RXOWNER_INFO ADD COLUMN OS_UNITY_ACCOUNT TEXT";
            db.execSQL(sql);
        }
    }

    @Override
    public List<Class<? extends AbstractDao<?, ?>>> getAbsDao() {
        // Lists the same four DAO classes as onCreate and onDropTable, so a new table must be
        // added to all three.
        List<Class<? extends AbstractDao<?, ?>>> classList = new ArrayList<>();
        classList.add(RXDepartmentDao.class);
        classList.add(RXEmployeeDao.class);
        classList.add(RXOwnerInfoDao.class);
        classList.add(RXStewardDao.class);
        return classList;
    }

    @Override
    public ISession getSession() {
        // Each call builds a new session whose DAO fields stay null until its init listener is
        // called back.
        return new EnterpriseSession();
    }
}
