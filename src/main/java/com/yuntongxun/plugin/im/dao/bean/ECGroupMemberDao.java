/* greenDAO mapping of ECGroupMember (table GROUP_MEMBER, the name the plugin's own SQL reads); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.im.dao.bean;

import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ECGroupMember to table GROUP_MEMBER, keeping the table name fixed as other code reads it by
 * name.
 */
public class ECGroupMemberDao extends ReflectDao<ECGroupMember> {

    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * No property is flagged as the primary key. Belong holds the group a row belongs to and
     * VoipAccount holds the member, which DaoHelper.query can filter on.
     */
    public static class Properties {
        public final static Property Belong = new Property(0, String.class, "belong", false, "BELONG");
        public final static Property VoipAccount = new Property(1, String.class, "voipAccount", false, "VOIP_ACCOUNT");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Ban = new Property(3, Boolean.class, "ban", false, "BAN");
        public final static Property Role = new Property(4, Integer.class, "role", false, "ROLE");
    }

    /**
     * Built by the session from the DaoConfig that Master registered for this class.
     */
    public ECGroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ECGroupMember.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Table name and Properties class go to ReflectDao. Dropping uses the same name.
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
