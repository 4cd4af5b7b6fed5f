/* One module's tables: create/drop/upgrade them, the DAO classes and a session that builds the DAOs. */
package com.yuntongxun.plugin.greendao3.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.List;

public interface IDao {
    void onCreate(Database db, boolean ifNotExists);

    void onDropTable(Database db, boolean ifExists);

    void onUpgrade(Database db, int oldVersion, int newVersion);

    List<Class<? extends AbstractDao<?, ?>>> getAbsDao();

    ISession getSession();
}
