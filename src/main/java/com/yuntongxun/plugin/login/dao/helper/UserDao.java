/* The login module's tables: the logged-in client's account info and the VoIP user directory. */
package com.yuntongxun.plugin.login.dao.helper;

import com.yuntongxun.plugin.greendao3.bean.IDao;
import com.yuntongxun.plugin.greendao3.bean.ISession;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfoDao;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the login module's two tables, client info and VoIP users, with the shared greenDAO
 * layer. Create, drop and upgrade each run the static helpers of both tables in the same order.
 * getAbsDao lists both DAO classes, and getSession hands out a fresh UserSession.
 */
public class UserDao implements IDao {
    @Override
    public void onCreate(Database db, boolean ifNotExists) {
        RXClientInfoDao.createTable(db, ifNotExists);
        RXVoipUserInfoDao.createTable(db, ifNotExists);
    }

    @Override
    public void onDropTable(Database db, boolean ifExists) {
        RXClientInfoDao.dropTable(db, ifExists);
        RXVoipUserInfoDao.dropTable(db, ifExists);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both version numbers are ignored: upgrading only creates tables that are still missing
        // and leaves existing ones, rows included, as they are.
        onCreate(db, true);
    }

    @Override
    public List<Class<? extends AbstractDao<?, ?>>> getAbsDao() {
        List<Class<? extends AbstractDao<?, ?>>> list = new ArrayList<>();
        list.add(RXClientInfoDao.class);
        list.add(RXVoipUserInfoDao.class);
        return list;
    }

    @Override
    public ISession getSession() {
        // Returns a new session object on every call.
        return new UserSession();
    }
}
