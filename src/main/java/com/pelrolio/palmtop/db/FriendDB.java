/*
 * Stores and reads a user's friend records in the SQLite table EMP_FRIEND_DB, one row per IM_ID
 * and FRIEND_IM_ID pair, with fourteen descriptive columns. Each public method opens the shared
 * database through DatabaseManager on entry and closes it before returning, so callers never call
 * open() or close() themselves. Writes go through REPLACE, which overwrites a row that clashes on
 * a unique key. Reads build FriendInfo objects column by column from a Cursor.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.QELog;

import java.util.ArrayList;
import java.util.List;

public class FriendDB {
	/**
	 * Log tag passed to QELog and Log by the bulk insert and delete methods.
	 */
	private static final String TAG = "FriendInfo";

	/**
	 * Column names below are shared by the insert, query and delete calls, and by the literal
	 * REPLACE statement in createFriends, which must list the same names.
	 */
	public static final String SQLITE_TABLE = "EMP_FRIEND_DB";

	public static final String KEY_IM_ID = "IM_ID";
	public static final String KEY_FRIEND_IM_ID = "FRIEND_IM_ID";
	public static final String KEY_FRIEND_GROUP_NAME = "FRIEND_GROUP_NAME";
	public static final String KEY_FRIEND_NAME = "FRIEND_NAME";
	public static final String KEY_FRIEND_NOTE = "FRIEND_NOTE";
	public static final String KEY_FRIEND_HEAD = "FRIEND_HEAD";
	public static final String KEY_FRIEND_NO = "FRIEND_NO";
	public static final String KEY_FRIEND_MAIL = "FRIEND_MAIL";
	public static final String KEY_FRIEND_DEPT = "FRIEND_DEPT";
	public static final String KEY_FRIEND_TEL = "FRIEND_TEL";
	public static final String KEY_FRIEND_ADDR = "FRIEND_ADDR";
	public static final String KEY_FRIEND_SEX = "FRIEND_SEX";
	public static final String KEY_FRIEND_ENAME = "FRIEND_ENAME";
	public static final String KEY_FRIEND_BUILDNAME = "FRIEND_BUILDNAME";
	public static final String KEY_FRIEND_HOUSE_NUM = "FRIEND_HOUSE_NUM";

	/**
	 * Set by open() on every public call; it is reused only until the matching close().
	 */
	private SQLiteDatabase mDb;

	public void open() {
		mDb = DatabaseManager.getInstance().openDatabase();
	}

	public void close() {
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Inserts or replaces every friend in one transaction and returns how many rows ran without an
	 * exception. A row that throws is logged and skipped, yet the transaction is still marked
	 * successful, so the other rows are kept. For example, with three friends where the second
	 * throws, the first and third are committed and the method returns 2. An empty list commits
	 * nothing and returns 0.
	 */
	public long createFriends(List<FriendInfo> friendInfoList) {
		open();
		long result = 0;
		mDb.beginTransaction();
		String sql = "REPLACE INTO EMP_FRIEND_DB(IM_ID,FRIEND_IM_ID,FRIEND_GROUP_NAME,FRIEND_NAME,FRIEND_NOTE,FRIEND_HEAD,FRIEND_NO,FRIEND_MAIL,"
				+ "FRIEND_DEPT,FRIEND_TEL,FRIEND_ADDR,FRIEND_SEX,FRIEND_ENAME,FRIEND_BUILDNAME,FRIEND_HOUSE_NUM) VALUES (?, ?, ?, ?, ?, ?, ?, ?,"
				+ " ?, ?, ?, ?, ?,?,?)";
		// Compiling once and rebinding per row avoids parsing the SQL for each friend.
		SQLiteStatement statement = mDb.compileStatement(sql);
		for (int i = 0; i < friendInfoList.size(); i++) {
			try {
				FriendInfo friendInfo = friendInfoList.get(i);
				// A null IM id is replaced by the current time in milliseconds so the long column
				// still gets a value.
				statement.bindLong(1, friendInfo.getImId() != null ? friendInfo
						.getImId() : System.currentTimeMillis());
				// Same fallback for the friend's IM id.
				statement
						.bindLong(
								2,
								friendInfo.getFriendImid() != null ? friendInfo
										.getFriendImid() : System
										.currentTimeMillis());
				// Text columns get "" instead of null, because bindString cannot take null.
				statement.bindString(3,
						getNotNullString(friendInfo.getFriendGroupName()));
				statement.bindString(4,
						getNotNullString(friendInfo.getFriendName()));
				statement.bindString(5,
						getNotNullString(friendInfo.getFriendNote()));
				statement.bindString(6,
						getNotNullString(friendInfo.getFriendHead()));
				statement.bindString(7,
						getNotNullString(friendInfo.getFriendNo()));
				statement.bindString(8,
						getNotNullString(friendInfo.getFriendMail()));
				statement.bindString(9,
						getNotNullString(friendInfo.getFriendDept()));
				statement.bindString(10,
						getNotNullString(friendInfo.getFriendTel()));
				statement.bindString(11,
						getNotNullString(friendInfo.getFriendAddr()));
				statement.bindString(12,
						getNotNullString(friendInfo.getFriendSex()));
				statement.bindString(13,
						getNotNullString(friendInfo.getFriendEname()));
				statement.bindString(14,
						getNotNullString(friendInfo.getBuildingName()));
				statement.bindString(15,
						getNotNullString(friendInfo.getHouseNum()));
				statement.execute();
				// Clears the previous row's values before the statement is reused for the next
				// friend.
				statement.clearBindings();

				result += 1;

			} catch (Exception e) {
				QELog.e(TAG, e.getMessage());
			}

		}

		mDb.setTransactionSuccessful();
		mDb.endTransaction();
		close();
		QELog.d(TAG, "createResult = " + result);
		return result;
	}

	/**
	 * Returns "" for both null and zero-length input, and otherwise returns the input unchanged.
	 */
	private String getNotNullString(String source) {
		return TextUtils.isEmpty(source) ? "" : source;
	}

	/**
	 * Writes one friend with SQLiteDatabase.replace and returns its row id. That call returns -1
	 * on a database error, while a thrown exception leaves the result at 0. Unlike createFriends,
	 * null fields are stored as SQL NULL and are not replaced with "" or a timestamp.
	 */
	public long createFriend(FriendInfo friendInfo) {
		open();
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_IM_ID, friendInfo.getImId());
		initialValues.put(KEY_FRIEND_IM_ID, friendInfo.getFriendImid());
		initialValues.put(KEY_FRIEND_GROUP_NAME,
				friendInfo.getFriendGroupName());
		initialValues.put(KEY_FRIEND_NAME, friendInfo.getFriendName());
		initialValues.put(KEY_FRIEND_NOTE, friendInfo.getFriendNote());
		initialValues.put(KEY_FRIEND_HEAD, friendInfo.getFriendHead());
		initialValues.put(KEY_FRIEND_NO, friendInfo.getFriendNo());
		initialValues.put(KEY_FRIEND_MAIL, friendInfo.getFriendMail());
		initialValues.put(KEY_FRIEND_DEPT, friendInfo.getFriendDept());
		initialValues.put(KEY_FRIEND_TEL, friendInfo.getFriendTel());
		initialValues.put(KEY_FRIEND_ADDR, friendInfo.getFriendAddr());
		initialValues.put(KEY_FRIEND_SEX, friendInfo.getFriendSex());
		initialValues.put(KEY_FRIEND_ENAME, friendInfo.getFriendEname());
		initialValues.put(KEY_FRIEND_BUILDNAME, friendInfo.getBuildingName());
		initialValues.put(KEY_FRIEND_HOUSE_NUM, friendInfo.getHouseNum());
		long result = 0;
		try {
			result = mDb.replace(SQLITE_TABLE, null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		close();
		return result;
	}

	/**
	 * Returns every stored friend for all users. The list is empty when the table has no rows.
	 */
	public ArrayList<FriendInfo> fetchAll() {
		open();
		ArrayList<FriendInfo> friendInfoList = new ArrayList<FriendInfo>();
		// The projection order differs from the insert order. This is harmless because each value
		// is read by column name through getColumnIndexOrThrow.
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME,
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL,
				KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME,
				KEY_FRIEND_BUILDNAME, KEY_FRIEND_HOUSE_NUM }, null, null, null,
				null, null);
		if (c.moveToFirst()) {
			do {
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				friendInfo.setFriendImid(c.getLong(c
						.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				friendInfo.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				friendInfo.setFriendName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				friendInfo.setFriendDept(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				friendInfo.setFriendNote(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				friendInfo.setFriendHead(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				friendInfo.setFriendNo(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				friendInfo.setFriendMail(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				friendInfo.setFriendTel(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				friendInfo.setFriendAddr(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				friendInfo.setFriendSex(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				friendInfo.setFriendEname(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));
				friendInfo.setBuildingName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_BUILDNAME)));
				friendInfo.setHouseNum(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HOUSE_NUM)));

				friendInfoList.add(friendInfo);
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		close();
		return friendInfoList;
	}

	/**
	 * Returns the friends stored under the given user's IM id. A null user returns an empty list
	 * without querying.
	 */
	public ArrayList<FriendInfo> fetchAllByImId(User user) {
		open();
		// The numeric id is turned into text because query selection arguments are strings.
		String id = user != null ? user.getImId().toString() : null;
		ArrayList<FriendInfo> friendInfoList = new ArrayList<FriendInfo>();
		if (id == null) {
			close();
			return friendInfoList;
		}
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME,
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL,
				KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME,
				KEY_FRIEND_BUILDNAME, KEY_FRIEND_HOUSE_NUM }, " IM_ID = ? ",
				new String[] { id }, null, null, null);
		if (c.moveToFirst()) {
			do {
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				friendInfo.setFriendImid(c.getLong(c
						.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				friendInfo.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				friendInfo.setFriendName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				friendInfo.setFriendDept(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				friendInfo.setFriendNote(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				friendInfo.setFriendHead(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				friendInfo.setFriendNo(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				friendInfo.setFriendMail(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				friendInfo.setFriendTel(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				friendInfo.setFriendAddr(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				friendInfo.setFriendSex(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				friendInfo.setFriendEname(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));
				friendInfo.setBuildingName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_BUILDNAME)));
				friendInfo.setHouseNum(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HOUSE_NUM)));

				friendInfoList.add(friendInfo);
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		close();
		return friendInfoList;
	}

	/**
	 * Looks up the row matching both the owner's IM id and the friend's IM id. It returns null
	 * when nothing matches.
	 */
	public FriendInfo fetchByImId(FriendInfo friendInfo) {
		open();
		FriendInfo resultInfo = null;
		String friendImid = null;
		String id = null;
		if (friendInfo != null) {
			id = friendInfo.getImId().toString();
			friendImid = friendInfo.getFriendImid().toString();
		}
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME,
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL,
				KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME,
				KEY_FRIEND_BUILDNAME, KEY_FRIEND_HOUSE_NUM },
				" FRIEND_IM_ID = ? and IM_ID = ? ", new String[] { friendImid,
						id }, null, null, null);
		// Each pass builds a fresh object, so if several rows match, the last one read is
		// returned.
		if (c.moveToFirst()) {
			do {
				resultInfo = new FriendInfo();
				resultInfo.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				resultInfo.setFriendImid(c.getLong(c
						.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultInfo.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultInfo.setFriendName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultInfo.setFriendDept(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultInfo.setFriendNote(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultInfo.setFriendHead(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultInfo.setFriendNo(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultInfo.setFriendMail(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultInfo.setFriendTel(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultInfo.setFriendAddr(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultInfo.setFriendSex(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultInfo.setFriendEname(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));
				resultInfo.setBuildingName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_BUILDNAME)));
				resultInfo.setHouseNum(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HOUSE_NUM)));
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		close();
		return resultInfo;
	}

	/**
	 * Looks up a friend by the FRIEND_NO column within the owner's IM id. It returns null, without
	 * querying, when the friend number is null.
	 */
	public FriendInfo fetchByEmpno(FriendInfo friendInfo) {
		open();
		FriendInfo resultInfo = null;
		String friendImid = null;
		String id = null;
		if (friendInfo != null) {
			id = friendInfo.getImId().toString();
			friendImid = friendInfo.getFriendNo();
		}
		// The database is closed on this early return too, keeping each open() paired with one
		// close().
		if (friendImid == null) {
			close();
			return null;
		}
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_IM_ID,
				KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME,
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL,
				KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME,
				KEY_FRIEND_BUILDNAME, KEY_FRIEND_HOUSE_NUM },
				" FRIEND_NO = ? and IM_ID = ? ", new String[] { friendImid,
						id }, null, null, null);
		// As in fetchByImId, the last matching row wins.
		if (c.moveToFirst()) {
			do {
				resultInfo = new FriendInfo();
				resultInfo.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				resultInfo.setFriendImid(c.getLong(c
						.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultInfo.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultInfo.setFriendName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultInfo.setFriendDept(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultInfo.setFriendNote(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultInfo.setFriendHead(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultInfo.setFriendNo(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultInfo.setFriendMail(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultInfo.setFriendTel(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultInfo.setFriendAddr(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultInfo.setFriendSex(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultInfo.setFriendEname(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));
				resultInfo.setBuildingName(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_BUILDNAME)));
				resultInfo.setHouseNum(c.getString(c
						.getColumnIndexOrThrow(KEY_FRIEND_HOUSE_NUM)));
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		close();
		return resultInfo;
	}

	/**
	 * Deletes the row for the given owner and friend IM ids and returns the number of rows
	 * removed. A null friendInfo deletes nothing and returns 0.
	 */
	public long delFriend(FriendInfo friendInfo) {
		open();
		Log.i(TAG, "delFriend: " + friendInfo);
		long result = 0;
		if (friendInfo != null) {
			result = mDb.delete(SQLITE_TABLE,
					KEY_IM_ID + " = ? and " + KEY_FRIEND_IM_ID + " = ?",
					new String[] { String.valueOf(friendInfo.getImId()),
							String.valueOf(friendInfo.getFriendImid()) });
		}
		close();
		return result;
	}

	/**
	 * Removes every friend row stored under the given owner IM id.
	 */
	public void delFriendAll(long id) {
		open();
		// If the handle obtained by open() is not open, a new one is requested before deleting.
		if (!mDb.isOpen()) {
			mDb = DatabaseManager.getInstance().openDatabase();
		}
		mDb.delete(SQLITE_TABLE, KEY_IM_ID + " = ?", new String[] { String
				.valueOf(id) });
		close();
	}

}
