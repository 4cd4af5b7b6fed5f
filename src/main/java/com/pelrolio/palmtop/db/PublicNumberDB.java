/*
 * Keeps a local copy of public-account entries (FriendPublicInfo) in the EMP_PUBLIC_DB table, with
 * each row tied to an owning user through USER_IM_ID. As with the other table classes, open() must
 * be called first to load the shared database from DatabaseManager into mDb, and close() hands it
 * back. createPublicNumber writes a row with replace, the fetch methods turn rows back into
 * FriendPublicInfo objects, and the delete and update methods select rows by IM_ID.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelrolio.palmtop.model.FriendPublicInfo;
import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;

public class PublicNumberDB {
    private static final String TAG = "PublicNumberDB";
    public static final String SQLITE_TABLE = "EMP_PUBLIC_DB";
    public static final String KEY_IM_ID = "IM_ID";
    public static final String KEY_PUBLIC_ID = "PUBLIC_ID";
    public static final String KEY_PUBLIC_NAME = "PUBLIC_NAME";
    public static final String KEY_PUBLIC_HEAD = "PUBLIC_HEAD";
    public static final String KEY_PUBLIC_DEPT = "PUBLIC_DEPT";

    public static final String KEY_PUBLIC_DESC = "PUBLIC_DESC";

    public static final String KEY_PUBLIC_NOTE = "PUBLIC_NOTE";

    /**
     * The owning user's im id. fetchAllByUserImId filters on it, and delTeamInfo uses it to delete
     * one user's row.
     */
    public static final String KEY_USER_IM_ID = "USER_IM_ID";
    public static final String KEY_PUBLIC_RESULT = "PUBLIC_RESULT";
    /**
     * Stays null until open() runs. Every query and write method uses it.
     */
    private SQLiteDatabase mDb;

    public PublicNumberDB(Context context) {
    }

    public PublicNumberDB open() {
        mDb = DatabaseManager.getInstance().openDatabase();
        return this;
    }

    public void close() {
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * All the put calls sit inside the try block, so a null argument throws a NullPointerException
     * that is caught, and the method returns 0. A replace that SQLite rejects returns -1. On
     * success the new row id is returned.
     */
    public long createPublicNumber(FriendPublicInfo friendPublicInfo) {
        ContentValues contentValues = new ContentValues();
        long key = 0l;
        try {
            contentValues.put(KEY_IM_ID, friendPublicInfo.getImId());
            contentValues.put(KEY_PUBLIC_ID, friendPublicInfo.getEmpNo());
            contentValues.put(KEY_PUBLIC_NAME, friendPublicInfo.getEmpName());
            contentValues.put(KEY_PUBLIC_HEAD, friendPublicInfo.getEmpHead());
            contentValues.put(KEY_PUBLIC_DEPT, friendPublicInfo.getEmpDept());
            contentValues.put(KEY_PUBLIC_NOTE, friendPublicInfo.getEmpNote());
            contentValues.put(KEY_USER_IM_ID, friendPublicInfo.getUserImId());
            contentValues.put(KEY_PUBLIC_RESULT, friendPublicInfo.getResult());
            key = mDb.replace(SQLITE_TABLE, null, contentValues);
        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return key;
    }

    public ArrayList<FriendPublicInfo> fetchAll() {
        ArrayList<FriendPublicInfo> fabs = new ArrayList<>();
        String[] columns = new String[]{KEY_IM_ID, KEY_PUBLIC_ID, KEY_PUBLIC_NAME, KEY_PUBLIC_HEAD, KEY_PUBLIC_DEPT, KEY_PUBLIC_NOTE,
                KEY_USER_IM_ID, KEY_PUBLIC_RESULT};
        Cursor c = mDb.query(SQLITE_TABLE, columns, null, null, null, null, null);
        if (c.moveToFirst()) {
            do {
                FriendPublicInfo friendPublicInfo = new FriendPublicInfo();
                // IM_ID is read as a long and turned into text by concatenation, so a stored 1001
                // becomes "1001".
                friendPublicInfo.setImId("" + c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
                friendPublicInfo.setEmpNo(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_ID)));
                friendPublicInfo.setEmpName(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_NAME)));
                friendPublicInfo.setEmpHead(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_HEAD)));
                friendPublicInfo.setEmpDept(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_DEPT)));
                friendPublicInfo.setEmpNote(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_NOTE)));
                friendPublicInfo.setResult(c.getString(c.getColumnIndexOrThrow(KEY_PUBLIC_RESULT)));
                // USER_IM_ID goes back in through setUserImId as a long, while IM_ID is set as a
                // string.
                friendPublicInfo.setUserImId(c.getLong(c.getColumnIndexOrThrow(KEY_USER_IM_ID)));
                fabs.add(friendPublicInfo);
            } while (c.moveToNext());
        }

        if (c != null && !c.isClosed()) {
            c.close();
        }
        return fabs;

    }

    /**
     * Returns only the entries owned by the given user. TextUtils.isEmpty covers both a null user
     * and an empty id string, and either one returns an empty list without a query.
     */
    public ArrayList<FriendPublicInfo> fetchAllByUserImId(User user) {

        String imId = null;
        if (user != null)
            imId = user.getImId().toString();
        ArrayList<FriendPublicInfo> fabs = new ArrayList<>();
        if (TextUtils.isEmpty(imId))
            return fabs;
        String[] cols = new String[]{KEY_IM_ID, KEY_PUBLIC_ID, KEY_PUBLIC_NAME, KEY_PUBLIC_HEAD, KEY_PUBLIC_DEPT, KEY_PUBLIC_NOTE,
                KEY_USER_IM_ID, KEY_PUBLIC_RESULT};

        // No ORDER BY, so entries come back in SQLite's natural order.
        Cursor mCursor = mDb.query(SQLITE_TABLE, cols, " " + KEY_USER_IM_ID + "" + " = ? ", new String[]{imId}, null,
                null, null);
        if (mCursor.moveToFirst()) {
            do {
                FriendPublicInfo friendPublicInfo = new FriendPublicInfo();
                friendPublicInfo.setImId("" + mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
                friendPublicInfo.setEmpNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_ID)));
                friendPublicInfo.setEmpName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_NAME)));
                friendPublicInfo.setEmpHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_HEAD)));
                friendPublicInfo.setEmpDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_DEPT)));
                friendPublicInfo.setEmpNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_NOTE)));
                friendPublicInfo.setResult(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_PUBLIC_RESULT)));
                friendPublicInfo.setUserImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));

                fabs.add(friendPublicInfo);
            } while (mCursor.moveToNext());
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return fabs;
    }

    /**
     * Removes one public account for one owner by matching both IM_ID and USER_IM_ID. It returns
     * the number of rows deleted, or 0 for a null argument.
     */
    public long delTeamInfo(FriendPublicInfo friendPublicInfo) {
        if (friendPublicInfo == null)
            return 0;
        return mDb.delete(SQLITE_TABLE, "IM_ID = ? and USER_IM_ID = ?", new String[]{
                String.valueOf(friendPublicInfo.getImId()), String.valueOf(friendPublicInfo.getUserImId())
        });
    }

    /**
     * Clears the whole table for every user, not just the current one, and reports no row count.
     */
    public void delPublicAll() {
        mDb.execSQL("delete from " + SQLITE_TABLE);
    }

    /**
     * Sets PUBLIC_RESULT on every row whose IM_ID matches, across all owners, and returns the
     * number of rows changed. The id is bound as text: imId 7 becomes "7".
     */
    public long updataOne(long imId, String result) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_PUBLIC_RESULT, result);
        return mDb.update(SQLITE_TABLE, initialValues, KEY_IM_ID + " = ?", new String[]{imId + ""});

    }
}
