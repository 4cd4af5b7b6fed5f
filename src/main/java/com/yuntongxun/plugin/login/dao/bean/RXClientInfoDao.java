/* greenDAO mapping of RXClientInfo (table RXCLIENT_INFO); columns are read and written through ReflectDao. */
package com.yuntongxun.plugin.login.dao.bean;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ReflectDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps the stored account record of the logged-in client onto one SQLite table: account and
 * passwords, app and VoIP credentials, company and profile fields, conference room data, server
 * address lists and a set of ClientAuthResp_ URLs. The nested Properties class declares one
 * greenDAO Property per column, and the constructor ties RXClientInfo to ReflectDao. UserDao calls
 * the static createTable and dropTable when the database is created, upgraded or dropped.
 */
public class RXClientInfoDao extends ReflectDao<RXClientInfo> {

    /**
     * Both createTable and dropTable use this name. If it is renamed, the table under the old name
     * stays behind, because upgrading only creates tables that are missing.
     */
    public static final String TABLENAME = "RXCLIENT_INFO";

    /**
     * Each entry is greenDAO's Property(ordinal, type, property name, primary-key flag, column
     * name). Ordinals run from 0 to 51 without gaps, one per column, so a new column would take 52
     * while the existing ones keep their numbers.
     */
    public static class Properties {
        /**
         * This is the table's only primary key: a boxed Long on SQLite's conventional _id column,
         * so an entity may hold null here. Every other column below is a String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are the property names in upper snake case; for example, clientPwd becomes
         * CLIENT_PWD and restHost becomes REST_HOST.
         */
        public final static Property ClientPwd = new Property(1, String.class, "clientPwd", false, "CLIENT_PWD");
        public final static Property Appid = new Property(2, String.class, "appid", false, "APPID");
        public final static Property Apptoken = new Property(3, String.class, "apptoken", false, "APPTOKEN");
        public final static Property Subaccount = new Property(4, String.class, "subaccount", false, "SUBACCOUNT");
        public final static Property Subtoken = new Property(5, String.class, "subtoken", false, "SUBTOKEN");
        public final static Property Voipaccount = new Property(6, String.class, "voipaccount", false, "VOIPACCOUNT");
        public final static Property Voippasswd = new Property(7, String.class, "voippasswd", false, "VOIPPASSWD");
        public final static Property CompanyInvite = new Property(8, String.class, "companyInvite", false, "COMPANY_INVITE");
        public final static Property Companyid = new Property(9, String.class, "companyid", false, "COMPANYID");
        public final static Property Companyname = new Property(10, String.class, "companyname", false, "COMPANYNAME");
        public final static Property RestHost = new Property(11, String.class, "restHost", false, "REST_HOST");
        public final static Property Nickname = new Property(12, String.class, "nickname", false, "NICKNAME");
        public final static Property Photourl = new Property(13, String.class, "photourl", false, "PHOTOURL");
        public final static Property Sex = new Property(14, String.class, "sex", false, "SEX");
        public final static Property Signature = new Property(15, String.class, "signature", false, "SIGNATURE");
        public final static Property Username = new Property(16, String.class, "username", false, "USERNAME");
        public final static Property Authtag = new Property(17, String.class, "authtag", false, "AUTHTAG");
        public final static Property Phonenum = new Property(18, String.class, "phonenum", false, "PHONENUM");
        public final static Property Account = new Property(19, String.class, "account", false, "ACCOUNT");
        public final static Property Tel = new Property(20, String.class, "tel", false, "TEL");
        public final static Property VidyoFQDN = new Property(21, String.class, "vidyoFQDN", false, "VIDYO_FQDN");
        public final static Property RoomId = new Property(22, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomUrl = new Property(23, String.class, "roomUrl", false, "ROOM_URL");
        public final static Property ConfExten = new Property(24, String.class, "confExten", false, "CONF_EXTEN");
        public final static Property EntityId = new Property(25, String.class, "entityId", false, "ENTITY_ID");
        public final static Property StaffNo = new Property(26, String.class, "staffNo", false, "STAFF_NO");
        public final static Property Depart_name = new Property(27, String.class, "depart_name", false, "DEPART_NAME");
        public final static Property Duty = new Property(28, String.class, "duty", false, "DUTY");
        public final static Property User_pinyin = new Property(29, String.class, "user_pinyin", false, "USER_PINYIN");
        public final static Property User_initial = new Property(30, String.class, "user_initial", false, "USER_INITIAL");
        public final static Property IsLeader = new Property(31, String.class, "isLeader", false, "IS_LEADER");
        public final static Property Fmpasswd = new Property(32, String.class, "fmpasswd", false, "FMPASSWD");
        public final static Property FileCode = new Property(33, String.class, "fileCode", false, "FILE_CODE");
        public final static Property OaAccount = new Property(34, String.class, "oaAccount", false, "OA_ACCOUNT");
        public final static Property OnlineState = new Property(35, String.class, "onlineState", false, "ONLINE_STATE");
        public final static Property Level = new Property(36, String.class, "level", false, "LEVEL");
        public final static Property UserLevel = new Property(37, String.class, "userLevel", false, "USER_LEVEL");
        public final static Property Modifypasswd = new Property(38, String.class, "modifypasswd", false, "MODIFYPASSWD");
        /**
         * Unlike the others, the two DisplayNum properties keep a capital first letter in their
         * property name. Their columns still follow the usual DISPLAY_NUM pattern.
         */
        public final static Property DisplayNum = new Property(39, String.class, "DisplayNum", false, "DISPLAY_NUM");
        public final static Property DisplayNumRemark = new Property(40, String.class, "DisplayNumRemark", false, "DISPLAY_NUM_REMARK");
        public final static Property ConnectorStrs = new Property(41, String.class, "connectorStrs", false, "CONNECTOR_STRS");
        public final static Property LvsStrs = new Property(42, String.class, "lvsStrs", false, "LVS_STRS");
        public final static Property FileserverStrs = new Property(43, String.class, "fileserverStrs", false, "FILESERVER_STRS");
        /**
         * The ClientAuthResp_ group keeps the underscores of its property names, and each capital
         * inside a word adds another; for example, clientAuthResp_FGFileServer_Url becomes
         * CLIENT_AUTH_RESP_FGFILE_SERVER_URL.
         */
        public final static Property ClientAuthResp_cooAppId = new Property(44, String.class, "clientAuthResp_cooAppId", false, "CLIENT_AUTH_RESP_COO_APP_ID");
        public final static Property ClientAuthResp_coo_Url = new Property(45, String.class, "clientAuthResp_coo_Url", false, "CLIENT_AUTH_RESP_COO_URL");
        public final static Property ClientAuthResp_friendGroup_Url = new Property(46, String.class, "clientAuthResp_friendGroup_Url", false, "CLIENT_AUTH_RESP_FRIEND_GROUP_URL");
        public final static Property ClientAuthResp_Photo_Url = new Property(47, String.class, "clientAuthResp_Photo_Url", false, "CLIENT_AUTH_RESP_PHOTO_URL");
        public final static Property ClientAuthResp_Media_Url = new Property(48, String.class, "clientAuthResp_Media_Url", false, "CLIENT_AUTH_RESP_MEDIA_URL");
        public final static Property ClientAuthResp_FGFileServer_Url = new Property(49, String.class, "clientAuthResp_FGFileServer_Url", false, "CLIENT_AUTH_RESP_FGFILE_SERVER_URL");
        public final static Property ClientAuthResp_redPacket_Url = new Property(50, String.class, "clientAuthResp_redPacket_Url", false, "CLIENT_AUTH_RESP_RED_PACKET_URL");
        public final static Property ClientAuthResp_Sport_Url = new Property(51, String.class, "clientAuthResp_Sport_Url", false, "CLIENT_AUTH_RESP_SPORT_URL");
    }

    /**
     * Built from the table's DaoConfig and the session; the only thing this class adds to
     * ReflectDao's constructor is RXClientInfo.class.
     */
    public RXClientInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, RXClientInfo.class);
    }

    /**
     * It is static, so UserDao can call it before any DAO instance exists. With ifNotExists true
     * it leaves a table that is already present as it is, and UserDao.onUpgrade relies on that.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    /**
     * Drops the table by name, together with all its rows; with ifExists true, a missing table is
     * not an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
