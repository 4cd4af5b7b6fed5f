/* greenDAO mapping of RXVoipUserInfo (table RXVOIP_USER_INFO); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.login.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the entries of the VoIP user directory, one row per account, onto a SQLite table of twenty
 * String columns: names, contact numbers, department, duty, pinyin and several ids. Properties
 * lists the columns, and the constructor ties RXVoipUserInfo to ReflectDao. UserDao calls
 * createTable and dropTable together with those of the client info table.
 */
public class RXVoipUserInfoDao extends ReflectDao<RXVoipUserInfo> {

    public static final String TABLENAME = "RXVOIP_USER_INFO";

    /**
     * Uses the same Property(ordinal, type, property name, primary-key flag, column name) layout
     * as the client info table, with ordinals 0 to 19.
     */
    public static class Properties {
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property Mobilenum = new Property(1, String.class, "mobilenum", false, "MOBILENUM");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Voipaccount = new Property(3, String.class, "voipaccount", false, "VOIPACCOUNT");
        public final static Property Signature = new Property(4, String.class, "signature", false, "SIGNATURE");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Photourl = new Property(6, String.class, "photourl", false, "PHOTOURL");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Depart_name = new Property(8, String.class, "depart_name", false, "DEPART_NAME");
        public final static Property Duty = new Property(9, String.class, "duty", false, "DUTY");
        public final static Property User_pinyin = new Property(10, String.class, "user_pinyin", false, "USER_PINYIN");
        public final static Property User_initial = new Property(11, String.class, "user_initial", false, "USER_INITIAL");
        public final static Property IsLeader = new Property(12, String.class, "isLeader", false, "IS_LEADER");
        /**
         * uid, udid and udpid are plain columns separate from account; only account is the key.
         */
        public final static Property Uid = new Property(13, String.class, "uid", false, "UID");
        public final static Property Qq = new Property(14, String.class, "qq", false, "QQ");
        public final static Property Udid = new Property(15, String.class, "udid", false, "UDID");
        public final static Property Udpid = new Property(16, String.class, "udpid", false, "UDPID");
        /**
         * The primary key is the String account at ordinal 17, not the first entry. So this table
         * has no _id column, and a second row with the same account clashes on the key.
         */
        public final static Property Account = new Property(17, String.class, "account", true, "ACCOUNT");
        public final static Property DshortName = new Property(18, String.class, "dshortName", false, "DSHORT_NAME");
        public final static Property OaAccount = new Property(19, String.class, "oaAccount", false, "OA_ACCOUNT");
    }

    public RXVoipUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXVoipUserInfo.class);
    }

    /**
     * On upgrade this runs with ifNotExists true, so an existing table is left unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * Removes the table and every row in it; with ifExists true, a missing table is tolerated.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
