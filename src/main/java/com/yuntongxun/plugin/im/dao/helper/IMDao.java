/* The IM module's tables: messages, conversations, groups, group members and per-conversation settings. */
package com.yuntongxun.plugin.im.dao.helper;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.IDao;
import com.yuntongxun.plugin.greendao3.bean.ISession;
import com.yuntongxun.plugin.im.dao.bean.ECGroupDao;
import com.yuntongxun.plugin.im.dao.bean.ECGroupMemberDao;
import com.yuntongxun.plugin.im.dao.bean.ECMessageDao;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXConversationDao;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.bean.RXUserSettingDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Registers the IM module's five tables with the shared greenDAO setup: creation and dropping, the
 * DAO class list, and a session that builds DAO instances once DaoSession hands over their
 * configs. The lists in onCreate, onDropTable, getAbsDao, getEntityClass and setNDaoSession name
 * the same five entities in the same order, so a new table has to be added to each.
 */
public class IMDao implements IDao {

    @Override
    public void onCreate(Database db, boolean ifNotExists) {
        // The ifNotExists flag is passed through to every table.
        ECMessageDao.createTable(db, ifNotExists);
        RXConversationDao.createTable(db, ifNotExists);
        ECGroupDao.createTable(db, ifNotExists);
        ECGroupMemberDao.createTable(db, ifNotExists);
        RXUserSettingDao.createTable(db, ifNotExists);
    }

    @Override
    public void onDropTable(Database db, boolean ifExists) {
        ECMessageDao.dropTable(db, ifExists);
        RXConversationDao.dropTable(db, ifExists);
        ECGroupDao.dropTable(db, ifExists);
        ECGroupMemberDao.dropTable(db, ifExists);
        RXUserSettingDao.dropTable(db, ifExists);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Upgrading only creates missing tables with "if not exists"; existing tables and their
        // data are left as they are, and no columns are altered.
        onCreate(db, true);
    }

    @Override
    public List<Class<? extends AbstractDao<?, ?>>> getAbsDao() {
        List<Class<? extends AbstractDao<?, ?>>> list = new ArrayList<>();
        list.add(ECMessageDao.class);
        list.add(RXConversationDao.class);
        list.add(ECGroupDao.class);
        list.add(ECGroupMemberDao.class);
        list.add(RXUserSettingDao.class);
        return list;
    }

    @Override
    public ISession getSession() {
        return new ISession() {
            // Filled by the session listener; getSessionDao returns this same list, so it stays
            // empty until setNDaoSession has run.
            private final List<AbstractDao> daos = new ArrayList<>();

            @Override
            public List<Class> getEntityClass() {
                return new ArrayList<Class>(Arrays.<Class>asList(ECMessage.class, RXConversation.class, ECGroup.class,
                        ECGroupMember.class, RXUserSetting.class));
            }

            @Override
            public List<AbstractDao> getSessionDao() {
                return daos;
            }

            @Override
            public void init() {
                // DAOs are built only when DaoSession calls back with its database, identity scope
                // type and config map.
                DaoSession.setDaoSessionListener(new DaoSession.NNDaoSession() {
                    @Override
                    public void setNDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, DaoSession session) {
                        // Cleared first so that a repeated callback does not leave duplicate DAOs
                        // in the list.
                        daos.clear();
                        daos.add(new ECMessageDao(config(map, ECMessageDao.class, type), session));
                        daos.add(new RXConversationDao(config(map, RXConversationDao.class, type), session));
                        daos.add(new ECGroupDao(config(map, ECGroupDao.class, type), session));
                        daos.add(new ECGroupMemberDao(config(map, ECGroupMemberDao.class, type), session));
                        daos.add(new RXUserSettingDao(config(map, RXUserSettingDao.class, type), session));
                    }

                    @Override
                    public void setNClear() {
                        for (AbstractDao d : daos) {
                            // detachAll empties each DAO's identity scope, so later reads load
                            // fresh entities.
                            d.detachAll();
                        }
                    }
                });
            }
        };
    }

    /**
     * Requires the map to hold a config for daoClass; a missing entry makes initIdentityScope
     * throw NullPointerException on null.
     */
    static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<?> daoClass, IdentityScopeType type) {
        DaoConfig c = map.get(daoClass);
        c.initIdentityScope(type);
        return c;
    }
}
