/*
 * Stores and reads friend groups in the SQLite table EMP_GROUP_DB, keyed by owner IM_ID and group
 * name, with an id and a level per group. Unlike FriendDB, these methods do not open the database
 * themselves. The caller must call open(), which returns this for chaining, before any other
 * method, and call close() afterwards.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;

public class FriendGroupDB {
	private static final String TAG = "FriendGroup";

	public static final String SQLITE_TABLE = "EMP_GROUP_DB";

	public static final String KEY_IM_ID = "IM_ID";
	public static final String KEY_ID = "_ID";
	public static final String KEY_LEVEL = "LEVEL";
	public static final String KEY_GROUP_NAME = "GROUP_NAME";

	private SQLiteDatabase mDb;

	/**
	 * The context argument is not used.
	 */
	public FriendGroupDB(Context context) {
	}

	public FriendGroupDB open() {
		mDb = DatabaseManager.getInstance().openDatabase();
		return this;
	}

	public void close() {
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Inserts or replaces one group and returns SQLiteDatabase.replace's row id, or -1 on a
	 * database error. A thrown exception leaves the result at 0.
	 */
	public long createFriendGroup(FriendGroup friendGroup) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ID, friendGroup.getId());
		initialValues.put(KEY_IM_ID, friendGroup.getImId());
		initialValues.put(KEY_LEVEL, friendGroup.getLevel());
		initialValues.put(KEY_GROUP_NAME, friendGroup.getFriendGroupName());
		long result = 0;
		try {
			result = mDb.replace(SQLITE_TABLE, null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Deletes the group with the given owner IM id and name, and returns the number of rows
	 * removed. A null group returns 0.
	 */
	public long delFriendGroup(FriendGroup friendGroup) {
		long result = 0;
		if (friendGroup != null) {
			result = mDb.delete(SQLITE_TABLE,
					KEY_IM_ID + " = ? and " + KEY_GROUP_NAME + " = ?",
					new String[] { String.valueOf(friendGroup.getImId()),
							friendGroup.getFriendGroupName() });
		}
		return result;

	}

	/**
	 * Deletes every group belonging to the given owner IM id.
	 */
	public void delFriendGroupAll(long id) {
		mDb.delete(SQLITE_TABLE, KEY_IM_ID + " = ?", new String[] { String
				.valueOf(id) });
	}

	/**
	 * Renames groups inside a transaction. It matches rows by the new group's IM id and the old
	 * group's name, then sets GROUP_NAME to the new name. For example, with old "Work", new "Team"
	 * and IM id 7, the rows with IM_ID '7' and GROUP_NAME 'Work' become 'Team'. If an exception
	 * occurs, endTransaction rolls back and 0 is returned.
	 */
	public long updateFriendGroup(FriendGroup oldFriendGroup,
			FriendGroup newFriendGroup) {
		long result = 0;
		ContentValues args = null;
		if (newFriendGroup != null && oldFriendGroup != null) {
			args = new ContentValues();
			args.put(KEY_GROUP_NAME, newFriendGroup.getFriendGroupName());
		}
		mDb.beginTransaction();
		try {
			result = mDb.update(SQLITE_TABLE, args, KEY_IM_ID + " = ? and "
					+ KEY_GROUP_NAME + " = ?", new String[] {
					String.valueOf(newFriendGroup.getImId()),
					oldFriendGroup.getFriendGroupName()

			});
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return result;
	}

	/**
	 * Returns all groups for all owners, reading each column by name.
	 */
	public ArrayList<FriendGroup> fetchAll() {
		ArrayList<FriendGroup> friendGroupList = new ArrayList<FriendGroup>();
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_ID, KEY_IM_ID,
				KEY_LEVEL, KEY_GROUP_NAME }, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				FriendGroup friendGroup = new FriendGroup();
				friendGroup.setId(c.getLong(c.getColumnIndexOrThrow(KEY_ID)));
				friendGroup.setImId(c
						.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				friendGroup.setLevel(c.getLong(c
						.getColumnIndexOrThrow(KEY_LEVEL)));
				friendGroup.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_GROUP_NAME)));
				friendGroupList.add(friendGroup);
			} while (c.moveToNext());
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}
		return friendGroupList;
	}

	/**
	 * Returns the groups of the given user's IM id. A null user gives an empty list without a
	 * query.
	 */
	public ArrayList<FriendGroup> fetchAllByImId(User user) {
		String id = user != null ? user.getImId().toString() : null;
		ArrayList<FriendGroup> friendGroupList = new ArrayList<FriendGroup>();
		if (id == null) {
			return friendGroupList;
		}
		Cursor c = mDb.query(SQLITE_TABLE, new String[] { KEY_ID, KEY_IM_ID,
				KEY_LEVEL, KEY_GROUP_NAME }, " IM_ID = ? ",
				new String[] { id }, null, null, null);

		if (c.moveToFirst()) {
			do {
				FriendGroup friendGroup = new FriendGroup();
				friendGroup.setId(c.getLong(c.getColumnIndexOrThrow(KEY_ID)));
				friendGroup.setImId(c
						.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				friendGroup.setLevel(c.getLong(c
						.getColumnIndexOrThrow(KEY_LEVEL)));
				friendGroup.setFriendGroupName(c.getString(c
						.getColumnIndexOrThrow(KEY_GROUP_NAME)));
				friendGroupList.add(friendGroup);
			} while (c.moveToNext());
		}

		if (c != null && !c.isClosed()) {
			c.close();
		}
		return friendGroupList;
	}

}
