/*
 * Stores friend requests in the EMP_FRIENDREQUEST_DB SQLite table, one row per RequestMessage, and
 * rebuilds RequestMessage objects from those rows. A caller must call open() first: it loads the
 * shared database from DatabaseManager into mDb, and every other method reads mDb, so calling them
 * earlier throws a NullPointerException. close() hands the database back. Both write methods store
 * the same ten columns, and every read method copies all ten columns back through the matching
 * setters. Column names, ContentValues keys and cursor lookups all come from the same constants,
 * so they cannot drift apart.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.RequestMessage;

import java.util.ArrayList;

public class FriendRequestDB {
    private static final String TAG = "FriendRequest";
    /**
     * Each KEY_ constant is both the ContentValues key on write and the column index lookup on
     * read. Renaming one changes the column the whole class expects.
     */
    public static final String SQLITE_TABLE = "EMP_FRIENDREQUEST_DB";
    public static final String KEY_RECVEMP_ID = "RECVEMP_ID";
    public static final String KEY_SENDEMP_ID = "SENDEMP_ID";
    public static final String KEY_SENDER_NAME = "SENDER_NAME";
    public static final String KEY_SENDER_HEAD = "SENDER_HEAD";
    public static final String KEY_SENDER_NO = "SENDER_NO";
    public static final String KEY_SENDER_MAIL = "SENDER_MAIL";
    public static final String KEY_SENDER_ENAME = "SENDER_ENAME";
    /**
     * Written from getOperateStatus() and read back with getInt, so the value round-trips as an
     * integer.
     */
    public static final String KEY_REQUEST_OPERATE = "OPERATE_STATUS";

    public static final String KEY_SENDER_GROUP_NAME = "SENDER_GROUP_NAME";


    /**
     * Read back as a long. fetchAllByImId sorts on it, newest first.
     */
    public static final String KEY_RECVEMP_TIME = "RECVEMP_TIME";

    /**
     * Stays null until open() runs. close() does not clear it.
     */
    private SQLiteDatabase mDb;

    public FriendRequestDB(Context context) {

    }

    /**
     * Returns this so that opening and the first call can be chained, as in new
     * FriendRequestDB(ctx).open().fetchAll(). Pair each open() with close().
     */
    public FriendRequestDB open() {
        mDb = DatabaseManager.getInstance().openDatabase();
        return this;
    }

    public void close() {
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Writes the message with SQLiteDatabase.replace. If the table has a unique or primary-key
     * constraint, a row that conflicts on it is replaced instead of rejected. Returns the new row
     * id, -1 if SQLite reports an error, or 0 if an exception reaches the catch block.
     */
    public long createData(RequestMessage message) {
        // Starts at 0 so that an exception caught below returns 0, which is distinct from the -1
        // that replace itself returns on failure.
        long key = 0l;
        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_RECVEMP_ID, message.getRecvEmpId());
        contentValues.put(KEY_SENDEMP_ID, message.getSendEmpId());
        contentValues.put(KEY_SENDER_NAME, message.getSenderName());
        contentValues.put(KEY_SENDER_HEAD, message.getSenderHead());
        contentValues.put(KEY_SENDER_NO, message.getSenderNo());
        contentValues.put(KEY_SENDER_MAIL, message.getSenderMail());
        contentValues.put(KEY_SENDER_ENAME, message.getSenderEname());
        contentValues.put(KEY_REQUEST_OPERATE, message.getOperateStatus());
        contentValues.put(KEY_SENDER_GROUP_NAME, message.getSenderFriendGroup());
        contentValues.put(KEY_RECVEMP_TIME, message.getRecvTime());
        try {
            // replace already catches SQL errors and returns -1. This catch covers any other
            // exception, and the method still returns normally.
            key = mDb.replace(SQLITE_TABLE, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return key;

    }

    /**
     * Builds the same ten values as createData but uses a plain insert. A row that breaks a table
     * constraint is not overwritten: insert returns -1 instead.
     */
    public long insertData(RequestMessage message) {
        long key = 0l;

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_RECVEMP_ID, message.getRecvEmpId());
        contentValues.put(KEY_SENDEMP_ID, message.getSendEmpId());
        contentValues.put(KEY_SENDER_NAME, message.getSenderName());
        contentValues.put(KEY_SENDER_HEAD, message.getSenderHead());
        contentValues.put(KEY_SENDER_NO, message.getSenderNo());
        contentValues.put(KEY_SENDER_MAIL, message.getSenderMail());
        contentValues.put(KEY_SENDER_ENAME, message.getSenderEname());
        contentValues.put(KEY_REQUEST_OPERATE, message.getOperateStatus());
        contentValues.put(KEY_SENDER_GROUP_NAME, message.getSenderFriendGroup());
        contentValues.put(KEY_RECVEMP_TIME, message.getRecvTime());
        try {
            key = mDb.insert(SQLITE_TABLE, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;

    }

    /**
     * Reads every row, with no filter and no ORDER BY, so the list order is whatever SQLite
     * produces. An empty table gives an empty list.
     */
    public ArrayList<RequestMessage> fetchAll() {
        ArrayList<RequestMessage> list = new ArrayList<RequestMessage>();
        String[] columns = new String[]{KEY_RECVEMP_ID, KEY_SENDEMP_ID, KEY_SENDER_NAME, KEY_SENDER_HEAD,
                KEY_SENDER_NO, KEY_SENDER_MAIL, KEY_SENDER_ENAME, KEY_REQUEST_OPERATE, KEY_SENDER_GROUP_NAME,
                KEY_RECVEMP_TIME

        };
        Cursor c = mDb.query(SQLITE_TABLE, columns, null, null, null, null, null);
        // moveToFirst returns false when the cursor has no rows, so the do-while body never runs
        // on an empty result.
        if (c.moveToFirst()) {
            do {
                RequestMessage message = new RequestMessage();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                // from the cursor, so every name must appear in columns above.
                message.setRecvEmpId(c.getLong(c.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                message.setSendEmpId(c.getLong(c.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                message.setSenderName(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_NAME)));
                message.setSenderHead(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_HEAD)));
                message.setSenderNo(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_NO)));
                message.setSenderMail(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_MAIL)));
                message.setSenderEname(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_ENAME)));
                message.setOperateStatus(c.getInt(c.getColumnIndexOrThrow(KEY_REQUEST_OPERATE)));
                message.setSenderFriendGroup(c.getString(c.getColumnIndexOrThrow(KEY_SENDER_GROUP_NAME)));
                message.setRecvTime(c.getLong(c.getColumnIndexOrThrow(KEY_RECVEMP_TIME)));

                list.add(message);
            } while (c.moveToNext());
        }

        // Each message already holds its own values, so closing the cursor here does not affect
        // the returned list.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return list;

    }

    /**
     * Returns only the requests received by the given user (RECVEMP_ID equal to the user's im id),
     * newest first. A null user returns an empty list without querying the database.
     */
    public ArrayList<RequestMessage> fetchAllByImId(User user) {

        String userImId = null;
        if (user != null)
            userImId = user.getImId().toString();

        ArrayList<RequestMessage> fabs = new ArrayList<RequestMessage>();
        if (userImId == null)
            return fabs;
        String[] cols = new String[]{KEY_RECVEMP_ID, KEY_SENDEMP_ID, KEY_SENDER_NAME, KEY_SENDER_HEAD,
                KEY_SENDER_NO, KEY_SENDER_MAIL, KEY_SENDER_ENAME, KEY_REQUEST_OPERATE, KEY_SENDER_GROUP_NAME,
                KEY_RECVEMP_TIME

        };
        // Descending by receive time. A row with time 200 comes before one with time 100.
        String orderBy = KEY_RECVEMP_TIME + " DESC ";
        // The id is bound as the single ? argument rather than concatenated into the SQL text.
        Cursor mCursor = mDb.query(SQLITE_TABLE, cols, " " + KEY_RECVEMP_ID + " = ? ", new String[]{userImId}, null,
                null, orderBy);
        if (mCursor.moveToFirst()) {
            do {
                RequestMessage message = new RequestMessage();
                message.setRecvEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                message.setSendEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                message.setSenderName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NAME)));
                message.setSenderHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_HEAD)));
                message.setSenderNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NO)));
                message.setSenderMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_MAIL)));
                message.setSenderEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_ENAME)));
                message.setOperateStatus(mCursor.getInt(mCursor.getColumnIndexOrThrow(KEY_REQUEST_OPERATE)));
                message.setSenderFriendGroup(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_GROUP_NAME)));
                message.setRecvTime(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_TIME)));
                fabs.add(message);
            } while (mCursor.moveToNext());
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return fabs;
    }

    /**
     * Looks up the request between one sender and one receiver, both taken from frdm. Returns null
     * when no row matches. When several rows match, the loop keeps overwriting requestMessage, so
     * the last row in cursor order is returned.
     */
    public RequestMessage fetchByImId(RequestMessage frdm) {

        String id = null;
        String friendId = null;
        if (frdm != null) {
            id = frdm.getRecvEmpId().toString();
            friendId = frdm.getSendEmpId().toString();
        }

        String[] cols = new String[]{KEY_RECVEMP_ID, KEY_SENDEMP_ID, KEY_SENDER_NAME, KEY_SENDER_HEAD,
                KEY_SENDER_NO, KEY_SENDER_MAIL, KEY_SENDER_ENAME, KEY_REQUEST_OPERATE, KEY_SENDER_GROUP_NAME,
                KEY_RECVEMP_TIME

        };
        RequestMessage requestMessage = null;
        // The placeholders are filled in order: friendId goes to SENDEMP_ID and id goes to
        // RECVEMP_ID, so the array order must follow the selection text.
        Cursor mCursor = mDb.query(SQLITE_TABLE, cols, " " + KEY_SENDEMP_ID + " = ? and " + KEY_RECVEMP_ID + " = ? ", new String[]{friendId,
                id}, null, null, null);
        if (mCursor.moveToFirst()) {
            do {
                RequestMessage message = new RequestMessage();
                message.setRecvEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                message.setSendEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                message.setSenderName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NAME)));
                message.setSenderHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_HEAD)));
                message.setSenderNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NO)));
                message.setSenderMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_MAIL)));
                message.setSenderEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_ENAME)));
                message.setOperateStatus(mCursor.getInt(mCursor.getColumnIndexOrThrow(KEY_REQUEST_OPERATE)));
                message.setSenderFriendGroup(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_GROUP_NAME)));
                message.setRecvTime(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_TIME)));
                // Each pass replaces the previous match, so only the last row read survives.
                requestMessage = message;
            } while (mCursor.moveToNext());
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return requestMessage;
    }

    /**
     * Despite its name, this overload matches the SENDER_NO column against sendid, not an id
     * column. Like the other overload, it returns the last matching row or null.
     */
    public RequestMessage fetchByImId(String sendid) {
        String[] cols = new String[]{KEY_RECVEMP_ID, KEY_SENDEMP_ID, KEY_SENDER_NAME, KEY_SENDER_HEAD,
                KEY_SENDER_NO, KEY_SENDER_MAIL, KEY_SENDER_ENAME, KEY_REQUEST_OPERATE, KEY_SENDER_GROUP_NAME,
                KEY_RECVEMP_TIME

        };
        RequestMessage requestMessage = null;
        Cursor mCursor = mDb.query(SQLITE_TABLE, cols, " " + KEY_SENDER_NO + " = ? ", new String[]{sendid}, null,
                null, null);
        if (mCursor.moveToFirst()) {
            do {
                RequestMessage message = new RequestMessage();
                message.setRecvEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                message.setSendEmpId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                message.setSenderName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NAME)));
                message.setSenderHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_HEAD)));
                message.setSenderNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_NO)));
                message.setSenderMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_MAIL)));
                message.setSenderEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_ENAME)));
                message.setOperateStatus(mCursor.getInt(mCursor.getColumnIndexOrThrow(KEY_REQUEST_OPERATE)));
                message.setSenderFriendGroup(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_SENDER_GROUP_NAME)));
                message.setRecvTime(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_RECVEMP_TIME)));
                requestMessage = message;
            } while (mCursor.moveToNext());
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return requestMessage;
    }

    /**
     * Deletes the rows for exactly one receiver–sender pair and returns how many were removed. A
     * null argument returns 0 without touching the database.
     */
    public long delFriend(RequestMessage frdm) {
        if (frdm == null) {
            return 0;
        }
        // The int row count from delete is widened to the long return type.
        return mDb.delete(SQLITE_TABLE, KEY_RECVEMP_ID + " = ? and " + KEY_SENDEMP_ID + " = ?", new String[]{String.valueOf(frdm.getRecvEmpId()),
                String.valueOf(frdm.getSendEmpId())});
    }

    /**
     * Both placeholders are bound to the sender id. This removes every row where that id appears
     * on either side: with getSendEmpId() equal to 42, rows whose RECVEMP_ID is 42 and rows whose
     * SENDEMP_ID is 42 are both deleted. A null argument returns 0.
     */
    public long delAllMessage(RequestMessage frdm) {
        if (frdm == null) {
            return 0;
        }
        return mDb.delete(SQLITE_TABLE, "RECVEMP_ID = ? or SENDEMP_ID = ?", new String[]{String.valueOf(frdm.getSendEmpId()),
                String.valueOf(frdm.getSendEmpId())});
    }
}
