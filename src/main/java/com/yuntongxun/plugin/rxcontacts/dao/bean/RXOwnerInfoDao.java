/* greenDAO mapping of RXOwnerInfo (table RXOWNER_INFO); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Describes the RXOWNER_INFO table for greenDAO, passing RXOwnerInfo.class to ReflectDao and this
 * table name with the Properties class to its createTable.
 */
public class RXOwnerInfoDao extends ReflectDao<RXOwnerInfo> {

    public static final String TABLENAME = "RXOWNER_INFO";

    /**
     * Ordinals run 0 to 12 in declaration order, one for each RXOwnerInfo field except labelIds.
     */
    public static class Properties {
        /**
         * A Long primary key stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Mobilenum = new Property(2, String.class, "mobilenum", false, "MOBILENUM");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property Nation = new Property(5, String.class, "nation", false, "NATION");
        public final static Property Addr = new Property(6, String.class, "addr", false, "ADDR");
        public final static Property Brithday = new Property(7, String.class, "brithday", false, "BRITHDAY");
        public final static Property Photourl = new Property(8, String.class, "photourl", false, "PHOTOURL");
        public final static Property Ownerflag = new Property(9, String.class, "ownerflag", false, "OWNERFLAG");
        public final static Property OsUnityAccount = new Property(10, String.class, "osUnityAccount", false, "OS_UNITY_ACCOUNT");
        /**
         * Declared as Integer while RXOwnerInfo keeps the value in an int.
         */
        public final static Property QueueType = new Property(11, Integer.class, "queueType", false, "QUEUE_TYPE");
        /**
         * The last column; labelIds has no entry here.
         */
        public final static Property LabelIdStrs = new Property(12, String.class, "labelIdStrs", false, "LABEL_ID_STRS");
    }

    public RXOwnerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXOwnerInfo.class);
    }

    /**
     * Forwards the flag with this table's name and column list to ReflectDao.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * Forwards to ReflectDao's dropTable with this table's name.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
