/* greenDAO mapping of ECGroup (table ECGROUP); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.im.dao.bean;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the SDK's ECGroup to table ECGROUP. The entity class goes to ReflectDao, which reads and
 * writes the columns listed below.
 */
public class ECGroupDao extends ReflectDao<ECGroup> {

    public static final String TABLENAME = "ECGROUP";

    /**
     * Each Property gives the ordinal (column position), Java type, the entity's field name,
     * whether it is the primary key, and the column name. GroupId is the only key, a String, so an
     * insert with replace overwrites the row of the same group.
     */
    public static class Properties {
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Owner = new Property(2, String.class, "owner", false, "OWNER");
        public final static Property Declare = new Property(3, String.class, "declare", false, "DECLARE");
        public final static Property DateCreated = new Property(4, String.class, "dateCreated", false, "DATE_CREATED");
        public final static Property GroupDomain = new Property(5, String.class, "groupDomain", false, "GROUP_DOMAIN");
        /**
         * Counts, types and flags use wrapper types, so these fields can hold null.
         */
        public final static Property Count = new Property(6, Integer.class, "count", false, "COUNT");
        public final static Property GroupType = new Property(7, Integer.class, "groupType", false, "GROUP_TYPE");
        public final static Property IsDiscuss = new Property(8, Boolean.class, "isDiscuss", false, "IS_DISCUSS");
        public final static Property IsNotice = new Property(9, Boolean.class, "isNotice", false, "IS_NOTICE");
        public final static Property Permission = new Property(10, Integer.class, "permission", false, "PERMISSION");
        public final static Property Scope = new Property(11, Integer.class, "scope", false, "SCOPE");
        public final static Property Joined = new Property(12, Integer.class, "joined", false, "JOINED");
    }

    /**
     * Built by the session from the DaoConfig that Master registered for this class.
     */
    public ECGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ECGroup.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the table name and the Properties class to ReflectDao. ifNotExists is forwarded
        // unchanged.
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * ifExists is forwarded together with the same table name that createTable uses.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
