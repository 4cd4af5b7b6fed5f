/* greenDAO mapping of RXUserSetting (table RXUSER_SETTING); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.im.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RXUserSetting to table RXUSER_SETTING through ReflectDao, one row per session id in
 * USERNAME.
 */
public class RXUserSettingDao extends ReflectDao<RXUserSetting> {

    public static final String TABLENAME = "RXUSER_SETTING";

    public static class Properties {
        /**
         * Id is the only key, a Long in column "_id". Username is not a key, so nothing in this
         * mapping keeps one row per session.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property StickyTop = new Property(2, Boolean.class, "stickyTop", false, "STICKY_TOP");
        /**
         * The Boolean flags map onto the entity's primitive boolean getters and setters.
         */
        public final static Property NewMsgNotification = new Property(3, Boolean.class, "newMsgNotification", false, "NEW_MSG_NOTIFICATION");
        public final static Property BurnAutoDeleteMode = new Property(4, Boolean.class, "burnAutoDeleteMode", false, "BURN_AUTO_DELETE_MODE");
        public final static Property AnonymousMode = new Property(5, Boolean.class, "anonymousMode", false, "ANONYMOUS_MODE");
        public final static Property Background = new Property(6, String.class, "background", false, "BACKGROUND");
        public final static Property UpdateTime = new Property(7, String.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Built by the session from the DaoConfig that Master registered for this class.
     */
    public RXUserSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXUserSetting.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Table name and Properties class go to ReflectDao. dropTable uses the same name, so both
        // stay in step when it changes.
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
