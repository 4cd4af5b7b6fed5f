/* greenDAO mapping of RXEmployee (table RXEMPLOYEE); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Describes the RXEMPLOYEE table for greenDAO. The constructor hands RXEmployee.class to
 * ReflectDao, and createTable hands it this table name with the Properties class as the column
 * list.
 */
public class RXEmployeeDao extends ReflectDao<RXEmployee> {

    public static final String TABLENAME = "RXEMPLOYEE";

    /**
     * Each greenDAO Property gives an ordinal, a Java type, the entity field name, a primary-key
     * flag and a column name. Ordinals here run 0 to 28 in declaration order.
     */
    public static class Properties {
        /**
         * The primary key is the String uid, not a numeric _id as in RXOWNER_INFO and
         * RXSTEWARD_INFO.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Unm = new Property(1, String.class, "unm", false, "UNM");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Fnm = new Property(3, String.class, "fnm", false, "FNM");
        public final static Property Py = new Property(4, String.class, "py", false, "PY");
        public final static Property Up = new Property(5, String.class, "up", false, "UP");
        public final static Property Udid = new Property(6, String.class, "udid", false, "UDID");
        public final static Property Udpid = new Property(7, String.class, "udpid", false, "UDPID");
        public final static Property Mtel = new Property(8, String.class, "mtel", false, "MTEL");
        public final static Property Tel = new Property(9, String.class, "tel", false, "TEL");
        public final static Property Mail = new Property(10, String.class, "mail", false, "MAIL");
        public final static Property Qq = new Property(11, String.class, "qq", false, "QQ");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property Sign = new Property(13, String.class, "sign", false, "SIGN");
        public final static Property Voip = new Property(14, String.class, "voip", false, "VOIP");
        public final static Property Isl = new Property(15, String.class, "isl", false, "ISL");
        public final static Property Order = new Property(16, String.class, "order", false, "ORDER");
        public final static Property Oltype = new Property(17, String.class, "oltype", false, "OLTYPE");
        public final static Property Olsubtype = new Property(18, String.class, "olsubtype", false, "OLSUBTYPE");
        public final static Property Olnetwork = new Property(19, String.class, "olnetwork", false, "OLNETWORK");
        /**
         * Type is the only Integer column; all the others are strings.
         */
        public final static Property Type = new Property(20, Integer.class, "type", false, "TYPE");
        public final static Property Isloc = new Property(21, String.class, "isloc", false, "ISLOC");
        public final static Property Remark = new Property(22, String.class, "remark", false, "REMARK");
        public final static Property Account = new Property(23, String.class, "account", false, "ACCOUNT");
        /**
         * camelCase field names map to upper snake-case columns, e.g. oaAccount to OA_ACCOUNT and
         * departmentName to DEPARTMENT_NAME.
         */
        public final static Property OaAccount = new Property(24, String.class, "oaAccount", false, "OA_ACCOUNT");
        public final static Property Level = new Property(25, String.class, "level", false, "LEVEL");
        public final static Property UserLevel = new Property(26, String.class, "userLevel", false, "USER_LEVEL");
        public final static Property UserStatus = new Property(27, String.class, "userStatus", false, "USER_STATUS");
        public final static Property DepartmentName = new Property(28, String.class, "departmentName", false, "DEPARTMENT_NAME");
    }

    public RXEmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXEmployee.class);
    }

    /**
     * Forwards the flag with this table's name and column list; with ifNotExists true an existing
     * table is meant to be left in place.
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
