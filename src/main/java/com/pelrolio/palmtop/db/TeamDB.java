/*
 * Reads and writes team rows in EMP_TEAM_DB, mapping each row to and from a TeamInfo, with lookups
 * and deletes keying rows by team id together with user id. open fetches the shared handle from
 * DatabaseManager into mDb and must be called before any query; close gives it back to the
 * manager. createTeam writes all columns, the fetch and find methods rebuild TeamInfo objects
 * column by column from a cursor and close it before returning, and the two delete methods remove
 * one team or every team of a user.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;

/**
 * 团队信息操作
 */
public class TeamDB {

	private static final String TAG = "TeamInfo";
	private final Context mCtx;
	/**
	 * Null until open is called; close does not reset it.
	 */
	private SQLiteDatabase mDb;

	// 团队信息表属性
	public static final String SQLITE_TABLE = "EMP_TEAM_DB";// 团队信息表
	/**
	 * The twelve column names; createTeam writes all of them and each fetch method projects and
	 * reads all of them, so a new column has to be added to the insert, every projection and every
	 * mapping loop.
	 */
	public static final String KEY_IM_ID = "IM_ID";
	public static final String KEY_TEAM_ID = "TEAM_ID";
	public static final String KEY_TEAM_NAME = "TEAM_NAME";
	public static final String KEY_TEAM_TIME = "TEAM_TIME";
	public static final String KEY_TEAM_DESC = "TEAM_DESC";
	public static final String KEY_ADD_CHECK = "ADD_CHECK";
	public static final String KEY_ADD_METHOD = "ADD_METHOD";
	public static final String KEY_ENABLE = "ENABLE";
	public static final String KEY_LIMIT = "MEMBERS_MAX";
	public static final String KEY_USER_IM_ID = "USER_IM_ID";
	public static final String KEY_USER_COUNT = "USER_COUNT";
	public static final String KEY_TEAM_STATUS = "TEAM_STATUS";

	public TeamDB(Context mCtx) {
		this.mCtx = mCtx;
	}

	/**
	 * Each call to open should be matched by one close, since both go through the shared
	 * DatabaseManager.
	 */
	public TeamDB open() {
		mDb = DatabaseManager.getInstance().openDatabase();
		return this;
	}

	public void close() {
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * 新增一个团队信息表
	 * 
	 * @param info
	 * @return
	 */
	public long createTeam(TeamInfo info) {

		// replace inserts the row, and if the table has a unique or primary key that the row
		// collides with, the old row is deleted first, so saving a team again does not fail on the
		// constraint.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_IM_ID, info.getImId());
		initialValues.put(KEY_TEAM_ID, info.getImTeamId());
		initialValues.put(KEY_TEAM_NAME, info.getTeamName());
		initialValues.put(KEY_TEAM_TIME, info.getTeamTime());
		initialValues.put(KEY_TEAM_DESC, info.getTeamDesc());
		initialValues.put(KEY_ADD_CHECK, info.getAddCheck());
		initialValues.put(KEY_ADD_METHOD, info.getAddMethod());
		initialValues.put(KEY_ENABLE, info.getEnable());
		initialValues.put(KEY_LIMIT, info.getLimit());
		initialValues.put(KEY_USER_IM_ID, info.getUserImId());
		initialValues.put(KEY_USER_COUNT, info.getUserCount());
		initialValues.put(KEY_TEAM_STATUS, info.getTeamStatus());
		long res;
		try {
			// The result is the new row id, -1 for an error SQLite reports without throwing, or 0
			// when an exception is caught and printed.
			res = mDb.replace(SQLITE_TABLE, null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}

		return res;
	}

	/**
	 * 查询所有团队信息
	 * 
	 * @return
	 */
	public ArrayList<TeamInfo> fetchAll() {
		ArrayList<TeamInfo> list = new ArrayList<TeamInfo>();
		// No selection, grouping or ordering, so every stored team of every user is returned in
		// the order SQLite yields.
		Cursor mCursor = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_TEAM_ID, KEY_TEAM_NAME, KEY_TEAM_TIME, KEY_TEAM_DESC,
				KEY_ADD_CHECK, KEY_ADD_METHOD, KEY_ENABLE, KEY_LIMIT,
				KEY_USER_IM_ID, KEY_USER_COUNT, KEY_TEAM_STATUS }, null, null,
				null, null, null);

		// moveToFirst is false on an empty result, leaving the list empty; otherwise the do-while
		// maps each row. getColumnIndexOrThrow throws IllegalArgumentException if a column is
		// absent from the cursor instead of reading a wrong index.
		if (mCursor.moveToFirst()) {
			do {
				TeamInfo team = new TeamInfo();
				team.setImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_IM_ID)));
				team.setImTeamId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_ID)));
				team.setTeamName(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_NAME)));
				team.setTeamTime(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_TIME)));
				team.setTeamDesc(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_DESC)));
				team.setAddCheck(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_CHECK)));
				team.setAddMethod(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_METHOD)));
				// ENABLE is read as text, while the other columns except name and description are
				// read as long or int to match the TeamInfo setters.
				team.setEnable(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_ENABLE)));
				team.setLimit(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_LIMIT)));
				team.setUserImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_USER_IM_ID)));
				team.setUserCount(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_USER_COUNT)));
				team.setTeamStatus(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_STATUS)));
				list.add(team);
			} while (mCursor.moveToNext());
		}

		// The cursor is closed here so it does not outlive the call.
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		return list;
	}

	/**
	 * 查找某个用户下的团队信息
	 * 
	 * @return
	 */
	public ArrayList<TeamInfo> fetchAllByUserImId(User user) {

		// A null user leaves imId empty, and the isEmpty check then returns an empty list without
		// querying; otherwise the user's id is compared as text against USER_IM_ID.
		String imId = "";
		if (user != null) {
			imId = user.getImId().toString();
		}

		ArrayList<TeamInfo> list = new ArrayList<TeamInfo>();

		if (TextUtils.isEmpty(imId)) {
			return list;
		}

		Cursor mCursor = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_TEAM_ID, KEY_TEAM_NAME, KEY_TEAM_TIME, KEY_TEAM_DESC,
				KEY_ADD_CHECK, KEY_ADD_METHOD, KEY_ENABLE, KEY_LIMIT,
				KEY_USER_IM_ID, KEY_USER_COUNT, KEY_TEAM_STATUS },
				" USER_IM_ID = ? ", new String[] { imId }, null, null, null);
		// Same row mapping as fetchAll, restricted to that user's teams.
		if (mCursor.moveToFirst()) {
			do {
				TeamInfo team = new TeamInfo();
				team.setImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_IM_ID)));
				team.setImTeamId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_ID)));
				team.setTeamName(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_NAME)));
				team.setTeamTime(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_TIME)));
				team.setTeamDesc(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_DESC)));
				team.setAddCheck(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_CHECK)));
				team.setAddMethod(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_METHOD)));
				team.setEnable(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_ENABLE)));
				team.setLimit(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_LIMIT)));
				team.setUserImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_USER_IM_ID)));
				team.setUserCount(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_USER_COUNT)));
				team.setTeamStatus(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_STATUS)));
				list.add(team);
			} while (mCursor.moveToNext());
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		return list;
	}

	/**
	 * 根据teamid 和userimid获得TeamInfo
	 * 
	 * @param teamInfo
	 * @return
	 */
	public TeamInfo fetchByTeamId(TeamInfo teamInfo) {
		// Stays null when no row matches, which is what callers receive in that case.
		TeamInfo team = null;

		String teamId = null;
		String userImId = null;
		// Both ids come from the argument and are bound as text to the TEAM_ID and USER_IM_ID
		// placeholders in that order.
		if (teamInfo != null) {
			teamId = teamInfo.getImTeamId().toString();
			userImId = teamInfo.getUserImId().toString();
		}

		Cursor mCursor = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_TEAM_ID, KEY_TEAM_NAME, KEY_TEAM_TIME, KEY_TEAM_DESC,
				KEY_ADD_CHECK, KEY_ADD_METHOD, KEY_ENABLE, KEY_LIMIT,
				KEY_USER_IM_ID, KEY_USER_COUNT, KEY_TEAM_STATUS },
				" TEAM_ID = ? and USER_IM_ID=? ", new String[] { teamId,
						userImId }, null, null, null);

		if (mCursor.moveToFirst()) {
			// A new TeamInfo is built per row and replaces the previous one, so if several rows
			// match, the last the cursor yields is returned.
			do {
				team = new TeamInfo();
				team.setImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_IM_ID)));
				team.setImTeamId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_ID)));
				team.setTeamName(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_NAME)));
				team.setTeamTime(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_TIME)));
				team.setTeamDesc(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_DESC)));
				team.setAddCheck(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_CHECK)));
				team.setAddMethod(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_METHOD)));
				team.setEnable(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_ENABLE)));
				team.setLimit(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_LIMIT)));
				team.setUserImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_USER_IM_ID)));
				team.setUserCount(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_USER_COUNT)));
				team.setTeamStatus(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_STATUS)));
			} while (mCursor.moveToNext());
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		return team;
	}

	/**
	 * 根据teamid 和userimid删除指定的团队信息
	 * 
	 * @param team
	 * @return
	 */
	public long delTeamInfo(TeamInfo team) {
		// delete returns the number of rows removed that match both ids; a null team returns 0
		// without touching the table.
		if (team != null) {
			return mDb.delete(SQLITE_TABLE, "TEAM_ID = ? and USER_IM_ID = ?",
					new String[] { String.valueOf(team.getImTeamId()),
							String.valueOf(team.getUserImId()) });
		} else {
			return 0;
		}
	}

	/**
	 * 根据查询条件删除所有关于此登陆账号的group
	 * 
	 * @param team
	 * @return
	 */
	public long delTeamAll(TeamInfo team) {
		if (team != null) {
			// Only the argument's user id is used, so every team of that user is deleted whatever
			// its team id; the result is the number of rows removed.
			return mDb.delete(SQLITE_TABLE, "USER_IM_ID = ?", new String[] { String
					.valueOf(team.getUserImId()) });
		} else {
			return 0;
		}
	}

	/**
	 * 根据teamid 获得TeamInfo
	 * 
	 * @param teamId
	 * @param userImId
	 * @return
	 */
	public TeamInfo findTeamByTeamId(String teamId, String userImId) {
		// Works like fetchByTeamId but takes both ids as strings, so no TeamInfo is needed;
		// returns null on no match and the last matching row when there are several.
		TeamInfo team = null;

		Cursor mCursor = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_TEAM_ID, KEY_TEAM_NAME, KEY_TEAM_TIME, KEY_TEAM_DESC,
				KEY_ADD_CHECK, KEY_ADD_METHOD, KEY_ENABLE, KEY_LIMIT,
				KEY_USER_IM_ID, KEY_USER_COUNT, KEY_TEAM_STATUS },
				" TEAM_ID = ? and USER_IM_ID=? ", new String[] { teamId,
						userImId }, null, null, null);

		if (mCursor.moveToFirst()) {
			do {
				team = new TeamInfo();
				team.setImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_IM_ID)));
				team.setImTeamId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_ID)));
				team.setTeamName(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_NAME)));
				team.setTeamTime(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_TIME)));
				team.setTeamDesc(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_DESC)));
				team.setAddCheck(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_CHECK)));
				team.setAddMethod(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_ADD_METHOD)));
				team.setEnable(mCursor.getString(mCursor
						.getColumnIndexOrThrow(KEY_ENABLE)));
				team.setLimit(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_LIMIT)));
				team.setUserImId(mCursor.getLong(mCursor
						.getColumnIndexOrThrow(KEY_USER_IM_ID)));
				team.setUserCount(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_USER_COUNT)));
				team.setTeamStatus(mCursor.getInt(mCursor
						.getColumnIndexOrThrow(KEY_TEAM_STATUS)));
			} while (mCursor.moveToNext());
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
		return team;
	}
};
