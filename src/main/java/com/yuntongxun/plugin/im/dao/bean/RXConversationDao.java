/* greenDAO mapping of RXConversation (table RXCONVERSATION); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.im.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps RXConversation, one row per conversation, to table RXCONVERSATION through ReflectDao.
 */
public class RXConversationDao extends ReflectDao<RXConversation> {

    public static final String TABLENAME = "RXCONVERSATION";

    public static class Properties {
        /**
         * The Long key uses column "_id", the name Android cursor adapters expect for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property ContactId = new Property(2, String.class, "contactId", false, "CONTACT_ID");
        /**
         * UnreadCount, MsgType, BoxType, SendStatus, Type, Sum and BurnAfterRead are Integer
         * columns holding the codes the entity stores. Their meaning is not defined here.
         */
        public final static Property UnreadCount = new Property(3, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property IsNotice = new Property(6, Boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property MsgType = new Property(7, Integer.class, "msgType", false, "MSG_TYPE");
        /**
         * DateTime is a Long, so DaoHelper.query(Properties.DateTime, false) lists conversations
         * newest first when it holds a timestamp. TopUpdateTime, by contrast, is a String and
         * sorts as text.
         */
        public final static Property DateTime = new Property(8, Long.class, "dateTime", false, "DATE_TIME");
        public final static Property BoxType = new Property(9, Integer.class, "boxType", false, "BOX_TYPE");
        public final static Property SendStatus = new Property(10, Integer.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property Sum = new Property(12, Integer.class, "sum", false, "SUM");
        public final static Property BurnAfterRead = new Property(13, Integer.class, "burnAfterRead", false, "BURN_AFTER_READ");
        public final static Property LastMsgId = new Property(14, String.class, "lastMsgId", false, "LAST_MSG_ID");
        /**
         * StickyTop and Isat are Boolean flags. A list can be ordered by StickyTop to put pinned
         * conversations first.
         */
        public final static Property StickyTop = new Property(15, Boolean.class, "stickyTop", false, "STICKY_TOP");
        public final static Property Isat = new Property(16, Boolean.class, "isat", false, "ISAT");
        public final static Property TopUpdateTime = new Property(17, String.class, "topUpdateTime", false, "TOP_UPDATE_TIME");
    }

    /**
     * Built by the session from the DaoConfig that Master registered for this class.
     */
    public RXConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXConversation.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Table name and Properties class go to ReflectDao. dropTable below uses the same name.
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
