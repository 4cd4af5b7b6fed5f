/* greenDAO mapping of RXStewardInfo (table RXSTEWARD_INFO); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Describes the RXSTEWARD_INFO table for greenDAO. The entity passed to ReflectDao is
 * RXStewardInfo, and createTable gets this table name with the Properties class.
 */
public class RXStewardDao extends ReflectDao<RXStewardInfo> {

    public static final String TABLENAME = "RXSTEWARD_INFO";

    /**
     * Ordinals run 0 to 11 in declaration order.
     */
    public static class Properties {
        /**
         * A Long primary key stored in the _id column, as in RXOWNER_INFO.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Photourl = new Property(3, String.class, "photourl", false, "PHOTOURL");
        public final static Property CustomService = new Property(4, String.class, "customService", false, "CUSTOM_SERVICE");
        /**
         * Stored as a String here, while RXOwnerInfoDao declares its QueueType as Integer.
         */
        public final static Property QueueType = new Property(5, String.class, "queueType", false, "QUEUE_TYPE");
        public final static Property UpQueueType = new Property(6, String.class, "upQueueType", false, "UP_QUEUE_TYPE");
        public final static Property AgentId = new Property(7, String.class, "agentId", false, "AGENT_ID");
        /**
         * This constant's name starts in lower case, so code referring to it must use serviceTel
         * exactly.
         */
        public final static Property serviceTel = new Property(8, String.class, "serviceTel", false, "SERVICE_TEL");
        /**
         * ServiceUpdateTime and FlagUp are the only Integer columns; the rest are strings.
         */
        public final static Property ServiceUpdateTime = new Property(9, Integer.class, "serviceUpdateTime", false, "SERVICE_UPDATE_TIME");
        public final static Property TenantId = new Property(10, String.class, "tenantId", false, "TENANT_ID");
        public final static Property FlagUp = new Property(11, Integer.class, "flagUp", false, "FLAG_UP");
    }

    public RXStewardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXStewardInfo.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
