/*
 * Defines the SQLite schema for the app's chat, friend, team and request data, and keeps one
 * process-wide helper that opens it at version 32. On a fresh install, onCreate runs each CREATE
 * TABLE string, and those strings already hold the newest columns. On an existing install,
 * onUpgrade adds the columns and tables that came after the stored version, walking guarded steps
 * in ascending order. dropTable removes tables when called and is not invoked by either callback.
 * DatabaseManager gets this helper through getHelper when it has not been given one.
 */
package com.pelrolio.palmtop.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Built lazily by getHelper and never reset, so every caller shares one helper and one
	 * underlying database file.
	 */
	private static DatabaseHelper instance = null;
	private static final String TAG = "DatabaseHelper";
	private static final String DB_NAME = "IM_DB.db";
	/**
	 * SQLite stores this number in the file; raising it makes SQLiteOpenHelper call onUpgrade with
	 * the stored value on the next open, so a column added to a CREATE string also needs an
	 * oldVersion < N step below, or existing installs never get it.
	 */
	private static final int DATABASE_VERSION =32;

	/**
	 * Private so getHelper is the only way in; the context passed on the very first getHelper call
	 * is the one the helper keeps.
	 */
	private DatabaseHelper(Context context) {

		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The unlocked check skips the lock once the helper exists, and the recheck inside the lock
	 * stops two threads racing on the first call from building two helpers; later calls ignore
	 * their context argument.
	 */
	public static DatabaseHelper getHelper(Context context) {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) {
					instance = new DatabaseHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Called only when the file has no schema yet (stored version 0, which is what the log
	 * prints), so a new install gets every column directly and onUpgrade does not run for it.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		Log.i(TAG, "onCreate: " + sqLiteDatabase.getVersion());
		sqLiteDatabase.execSQL(CREATE_TABLE_EMP_MSG);
		sqLiteDatabase.execSQL(CREATE_TABLE_FRIENDGROUP);
		sqLiteDatabase.execSQL(CREATE_TABLE_FRIEND);
		sqLiteDatabase.execSQL(CREATE_TABLE_USER);
		sqLiteDatabase.execSQL(CREATE_TABLE_MESSAGE_LIST_DB);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEAM);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEAM_MSG);
		sqLiteDatabase.execSQL(CREATE_TABLE_FRIENDREQUEST);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEAMREQUESTMESSAGE);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEAMMEMBER);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEAMPERSONSET);
		sqLiteDatabase.execSQL(CREATE_TABLE_SEARCH);
		sqLiteDatabase.execSQL(CREATE_TABLE_PUBLIC);
		sqLiteDatabase.execSQL(CREATE_TABLE_TEMP_FRIEND);
	}

	/**
	 * Each step tests only oldVersion, so one upgrade runs every step above it in turn; for
	 * example oldVersion 26 runs the <27 to <32 steps, adding MESSAGE_LIST_DB.MESSAGE_ID,
	 * EMP_MSG_DB.FRIEND_ID and FRIEND_TYPE, MESSAGE_LIST_DB.SEND_NAME, then
	 * EMP_MSG_DB.CURRENT_USER_ID and IS_FROM_ME. Versions 13, 15, 20 and 22 to 24 have no step of
	 * their own.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		Log.i(TAG, "onUpgrade: " + oldVersion + "   newVersion: " + newVersion);
		if (oldVersion<7) {
			// Each step has its own try, so an error such as an already existing column is printed
			// and the following steps still run; inside one try, though, a throw skips the rest of
			// that step, here the TEAM_MSG_DB column.
			try {
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column VOICE_READTYPE integer");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column VOICE_READTYPE integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Four ALTERs share this try, so if EMP_MSG_DB already had LOCAL_VOICE, VOICE_TIME and
		// both TEAM_MSG_DB columns are skipped in this step.
		if (oldVersion<8) {
			try {
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column LOCAL_VOICE text");
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column VOICE_TIME text");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column LOCAL_VOICE text");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column VOICE_TIME text");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (oldVersion<9) {
			try {
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column LOCAL_IMG text");
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column LOCAL_VIDEO text");
				sqLiteDatabase
						.execSQL("alter table EMP_MSG_DB add column VIDEO_READTYPE integer");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column LOCAL_IMG text");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column LOCAL_VIDEO text");
				sqLiteDatabase
						.execSQL("alter table TEAM_MSG_DB add column VIDEO_READTYPE integer");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (oldVersion<10) {
			try {
				sqLiteDatabase
						.execSQL("alter table MESSAGE_LIST_DB add column ISTOP integer");
				sqLiteDatabase
						.execSQL("alter table MESSAGE_LIST_DB add column ISTOP_TIME text");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if(oldVersion<11){
			try {
                sqLiteDatabase.execSQL("alter table EMP_TEAMREQUEST_DB add column USER_IM_ID integer");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if(oldVersion<12){
			try {
				sqLiteDatabase.execSQL("alter table TEAM_MSG_DB add column MSG_TYPE integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
        // The CREATE string carries "if not exists", so running it on a database that already has
        // EMP_RECORD_DB does nothing instead of throwing.
        if(oldVersion < 14){
            try {
                sqLiteDatabase.execSQL(CREATE_TABLE_SEARCH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 16){
            try {
                sqLiteDatabase.execSQL(CREATE_TABLE_PUBLIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This catch and the one in the next step take android.database.SQLException, which covers
        // the SQLite errors execSQL raises, while other steps catch any Exception; a runtime
        // exception of another kind would leave onUpgrade here.
        if(oldVersion < 17){
            try {
                sqLiteDatabase.execSQL(CREATE_TABLE_TEMP_FRIEND);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Only EMP_FRIEND_DB gets these two columns; the temporary friend table keeps its shorter
        // column list.
        if(oldVersion < 18){
			try {
				sqLiteDatabase.execSQL("alter table EMP_FRIEND_DB add column FRIEND_BUILDNAME text");
				sqLiteDatabase.execSQL("alter table EMP_FRIEND_DB add column FRIEND_HOUSE_NUM text");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 19){
			try {
				sqLiteDatabase.execSQL("alter table MESSAGE_LIST_DB add column FRIEND_TYPE integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 21){
			try {
				sqLiteDatabase.execSQL("alter table MESSAGE_LIST_DB add column FRIEND_ID integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// TEAM_STATUS lands in EMP_TEAM_DB, which onCreate builds with that column already in its
		// CREATE string.
		if(oldVersion < 25){
			try {
				sqLiteDatabase.execSQL("alter table EMP_TEAM_DB add column TEAM_STATUS integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 26){
			try {
				sqLiteDatabase.execSQL("alter table TEAM_MSG_DB add column KEY_USER_IM_ID text");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 27){
			try {
				sqLiteDatabase.execSQL("alter table MESSAGE_LIST_DB add column MESSAGE_ID text");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 28){
			try {
				sqLiteDatabase.execSQL("alter table EMP_MSG_DB add column FRIEND_ID text");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(oldVersion < 29){
			try {
				sqLiteDatabase.execSQL("alter table EMP_MSG_DB add column FRIEND_TYPE integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 30) {
			try {
				sqLiteDatabase.execSQL("alter table MESSAGE_LIST_DB add column SEND_NAME integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 31) {
			try {
				sqLiteDatabase.execSQL("alter table EMP_MSG_DB add column CURRENT_USER_ID integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This last step matches DATABASE_VERSION 32; the next schema change would go in a new
		// oldVersion < 33 step placed after it, so the ascending order holds.
		if (oldVersion < 32) {
			try {
				sqLiteDatabase.execSQL("alter table EMP_MSG_DB add column IS_FROM_ME integer");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
 
	/**
	 * Uses IF EXISTS so missing tables do not throw, and drops twelve tables, leaving EMP_GROUP_DB
	 * and EMP_TEMP_FRIEND_DB in place. The stored version is untouched, so SQLiteOpenHelper will
	 * not call onCreate again by itself and the caller must rebuild the tables it needs.
	 */
	public void dropTable(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS EMP_MSG_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_FRIEND_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_USER_DB");
		db.execSQL("DROP TABLE IF EXISTS MESSAGE_LIST_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_TEAM_DB");
		db.execSQL("DROP TABLE IF EXISTS TEAM_MSG_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_FRIENDREQUEST_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_TEAMREQUEST_DB");
		db.execSQL("DROP TABLE IF EXISTS TEAM_MEMBER_DB");
		db.execSQL("DROP TABLE IF EXISTS EMP_TEAMPERSONSET_DB");
        db.execSQL("DROP TABLE IF EXISTS EMP_RECORD_DB");
        db.execSQL("DROP TABLE IF EXISTS EMP_PUBLIC_DB");
	}

	// EMP_MSG_DB 用户之间聊天记录表
	private static final String CREATE_TABLE_EMP_MSG = "CREATE TABLE if not exists EMP_MSG_DB (_ID integer PRIMARY KEY autoincrement,MSG text ,MSG_TYPE integer ,RECV_EMP_ID integer ,RECV_TIME integer ,SEND_EMP_ID integer ,SEND_TIME integer ,STATUS integer ,MSG_ID integer ,LOCAL_VOICE text ,VOICE_TIME text ,VOICE_READTYPE integer ,LOCAL_IMG text ,LOCAL_VIDEO text ,VIDEO_READTYPE integer ,FRIEND_ID text ,FRIEND_TYPE integer ,CURRENT_USER_ID integer ,IS_FROM_ME integer );";

	// EMP_GROUP_DB 好友分组表
	private static final String CREATE_TABLE_FRIENDGROUP = "CREATE TABLE if not exists EMP_GROUP_DB (_ID integer ,GROUP_NAME text ,IM_ID integer ,LEVEL integer ,constraint pk_t2 primary key (GROUP_NAME,IM_ID));";

	// EMP_FRIEND_DB 我的好友列表
	private static final String CREATE_TABLE_FRIEND = "CREATE TABLE if not exists EMP_FRIEND_DB (IM_ID integer ,FRIEND_IM_ID integer ,FRIEND_NAME text ,FRIEND_NO text ,FRIEND_HEAD text ,FRIEND_NOTE text ,FRIEND_DEPT text ,FRIEND_ENAME text ,FRIEND_GROUP_NAME text ,FRIEND_ADDR text ,FRIEND_TEL text ,FRIEND_MAIL text ,FRIEND_SEX text ,FRIEND_BUILDNAME text ,FRIEND_HOUSE_NUM text , constraint pk_t2 primary key (IM_ID , FRIEND_IM_ID) );";

	// EMP_USER_DB 用户信息表
	private static final String CREATE_TABLE_USER = "CREATE TABLE if not exists EMP_USER_DB (IM_ID integer PRIMARY KEY,EMP_NAME text ,EMP_NOTE text ,EMP_HEAD text ,EMP_NO text ,EMP_EMAIL text ,EMP_DEPT text ,EMP_TEL text ,EMP_ADDR text ,EMP_SEX text ,EMP_PASSWORD text ,EMP_FLAG text ,EMP_ENABLE text ,R_PASSWORD integer , EMP_ENAME text ,EMP_BUILD_NAME text ,EMP_HOUSE_NUM text );";
	// MESSAGE_LIST_DB 消息列表
	private static final String CREATE_TABLE_MESSAGE_LIST_DB = "CREATE TABLE if not exists MESSAGE_LIST_DB (MSG_ID integer PRIMARY KEY autoincrement,MSG_DETAIL text , MSGNUM integer , MSG_TYPE integer , RECV_IM_ID number , SEND_DATE number , MSG_FORME integer , SEND_IM_ID number  ,ISTOP integer , ISTOP_TIME text ,FRIEND_TYPE integer ,FRIEND_ID integer ,MESSAGE_ID text ,SEND_NAME text );";
	// EMP_TEAM_DB 群表
	private static final String CREATE_TABLE_TEAM = "CREATE TABLE if not exists EMP_TEAM_DB (IM_ID integer ,TEAM_ID integer , TEAM_NAME text , TEAM_DESC text , TEAM_TIME number , MEMBERS_MAX integer , ADD_CHECK integer , ADD_METHOD integer , USER_COUNT integer , USER_IM_ID integer , ENABLE text  ,TEAM_STATUS integer  , constraint pk_t2 primary key (TEAM_ID , USER_IM_ID) );";
	// TEAM_MSG_DB 群聊天记录表

	private static final String CREATE_TABLE_TEAM_MSG = "CREATE TABLE if not exists TEAM_MSG_DB (_ID integer PRIMARY KEY autoincrement,MSG text ,SEND_EMP_ID integer ,SEND_TIME integer ,TEAM_ID integer ,MSG_REMARK text ,STATUS integer ,MSG_ID integer ,LOCAL_VOICE text ,VOICE_TIME text ,VOICE_READTYPE integer ,LOCAL_IMG text ,LOCAL_VIDEO text ,VIDEO_READTYPE integer ,MSG_TYPE integer ,KEY_USER_IM_ID text );";

	// EMP_FRIENDREQUEST_DB 请求添加好友的信息
	private static final String CREATE_TABLE_FRIENDREQUEST = "CREATE TABLE if not exists EMP_FRIENDREQUEST_DB (RECVEMP_ID integer ,SENDEMP_ID integer ,SENDER_NAME text ,SENDER_HEAD text ,SENDER_NO text ,SENDER_ENAME text ,SENDER_MAIL text ,SENDER_GROUP_NAME text ,OPERATE_STATUS text ,RECVEMP_TIME text , constraint pk_t2 primary key (SENDEMP_ID , RECVEMP_ID) );";
	// EMP_TEAMREQUEST_DB 请求进群申请表
	private static final String CREATE_TABLE_TEAMREQUESTMESSAGE = "CREATE TABLE if not exists EMP_TEAMREQUEST_DB (ID integer PRIMARY KEY autoincrement,OPERATION_STATUS integer , RECVEMP_ID integer , SEND_TIME integer , SENDEMP_ID integer , SENDEMP_NAME text , TEAM_ID integer , TEAM_NAME text , SENDEMP_REASON text  ,USER_IM_ID integer );";
	// TEAM_MEMBER_DB 群成员表
	private static final String CREATE_TABLE_TEAMMEMBER = "CREATE TABLE if not exists TEAM_MEMBER_DB (IM_ID integer ,EMP_NAME text ,EMP_NOTE text ,EMP_HEAD text ,EMP_NO text ,EMP_EMAIL text ,EMP_DEPT text ,EMP_TEL text ,EMP_ADDR text ,EMP_SEX text ,TEAM_ID integer , EMP_ENAME text ,MEMBER_STATUS integer ,  constraint pk_t2 primary key (TEAM_ID , IM_ID) );";
	// EMP_TEAMPERSONSET_DB 群个人设置消息提醒
	private static final String CREATE_TABLE_TEAMPERSONSET = "CREATE TABLE if not exists EMP_TEAMPERSONSET_DB (ID integer ,TEAM_ID integer ,IM_ID integer ,MESSAGE_ALERT integer , constraint pk_t2 primary key (TEAM_ID , IM_ID) );";
	//EMP_RECORD_DB 历史记录
    private static final String CREATE_TABLE_SEARCH = "CREATE TABLE if not exists EMP_RECORD_DB (RECORD_ID integer primary key,RECORD_NAME text );";
    //EMP_PUBLIC_DB 公众号表

    private static final String CREATE_TABLE_PUBLIC = "CREATE TABLE if not exists EMP_PUBLIC_DB (IM_ID integer ,PUBLIC_ID text , PUBLIC_NAME text , PUBLIC_DESC text , PUBLIC_HEAD text , PUBLIC_DEPT text , PUBLIC_NOTE text , PUBLIC_RESULT text , USER_IM_ID integer ,  constraint pk_t2 primary key (IM_ID , USER_IM_ID) );";
    //EMP_TEMP_FRIEND_DB 临时好友表

    private static final String CREATE_TABLE_TEMP_FRIEND = "CREATE TABLE if not exists EMP_TEMP_FRIEND_DB (IM_ID integer ,FRIEND_IM_ID integer ,FRIEND_NAME text ,FRIEND_NO text ,FRIEND_HEAD text ,FRIEND_NOTE text ,FRIEND_DEPT text ,FRIEND_ENAME text ,FRIEND_GROUP_NAME text ,FRIEND_ADDR text ,FRIEND_TEL text ,FRIEND_MAIL text ,FRIEND_SEX text , constraint pk_t2 primary key (IM_ID , FRIEND_IM_ID) );";
}
