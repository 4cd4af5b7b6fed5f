/*
 * Stores and reads rows of the SQLite table MESSAGE_LIST_DB, which summarise chat conversations:
 * sender and receiver ids, message type, a public id kept in FRIEND_ID, message text, counts,
 * flags and a send time. Every query, insert, update and delete uses the shared mDb field, so
 * callers must call open() or setmDb() first and close() afterwards. Only the two recall handlers
 * and the two findMessageBy…Id lookups open and close the database themselves. Each read builds a
 * WHERE clause over the KEY_ columns, copies cursor rows into MessageInfo objects and closes the
 * cursor. The recall handlers look up a conversation row, compare the recalled id with the newest
 * stored chat message, then rewrite that row or insert a new one with the recall notice.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;
import com.pelrolio.palmtop.utils.SystemUtil;

import java.util.ArrayList;

/**
 * Holds no open connection of its own; an instance only works with the database after open() or
 * setmDb() has filled mDb.
 */
public class MessageListDB {
    /**
     * Updates and single-row deletes are matched on this column. Reads take it as a string, so
     * callers bind it through String.valueOf.
     */
    public static final String KEY_MSG_ID = "MSG_ID";
    public static final String KEY_MSG_DETAIL = "MSG_DETAIL";
    /**
     * Stored and read as an int. Both recall handlers reset it to 0 whenever they rewrite or
     * create a row.
     */
    public static final String KEY_MSG_NUM = "MSGNUM";
    public static final String KEY_MSG_TYPE = "MSG_TYPE";
    /**
     * RECV_IM_ID and SEND_IM_ID are read back with getLong. Queries bind them as strings from the
     * model's ids.
     */
    public static final String KEY_RECV_IM_ID = "RECV_IM_ID";
    public static final String KEY_SEND_DATE = "SEND_DATE";
    public static final String KEY_SEND_IM_ID = "SEND_IM_ID";
    /**
     * ISTOP is read as an int, while ISTOP_TIME, defined next, is read as a string.
     */
    public static final String KEY_MSG_ISTOP = "ISTOP";
    public static final String KEY_MSG_ISTOP_TIME = "ISTOP_TIME";
    public static final String KEY_MSG_FRIEND_TYPE = "FRIEND_TYPE";
    /**
     * A separate column from MSG_ID: findMessageById matches on MESSAGE_ID, while the update and
     * delete methods key on MSG_ID.
     */
    public static final String KEY_MESSAGE_ID = "MESSAGE_ID";
    /**
     * Holds the MessageInfo publicId. Writes store 0 when publicId is null, and fetchMsg and
     * delMessageBy map a null publicId to 0 the same way, so the lookups line up.
     */
    public static final String KEY_MSG_FRIEND_ID = "FRIEND_ID";
    public static final String KEY_SEND_NAME = "SEND_NAME";
    public static final String KEY_MSG_FORME = "MSG_FORME";

    /**
     * Table name shared by every query here. The schema itself is created elsewhere.
     */
    public static final String SQLITE_TABLE = "MESSAGE_LIST_DB";

    /**
     * Log tag for the LogUtils calls in the update methods and fetchMsgList.
     */
    private static final String TAG = "MessageListDB";

    /**
     * Null until open() or setmDb() runs. Every query method dereferences it without a check.
     */
    private SQLiteDatabase mDb;

    /**
     * @return the mDb
     */
    public SQLiteDatabase getmDb() {
        return mDb;
    }

    /**
     * @param mDb the mDb to set
     */
    public void setmDb(SQLiteDatabase mDb) {
        // Lets a caller hand in a database it already opened. close() still calls
        // DatabaseManager.closeDatabase() and ignores this field.
        this.mDb = mDb;
    }

    /**
     * @return the ctx
     */
    public Context getCtx() {
        return ctx;
    }

    /**
     * @param ctx the ctx to set
     */
    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Needed by the recall handlers to resolve the recall string resource and to construct
     * TeamMsgDB.
     */
    private Context ctx;

    /**
     * Only keeps the context; the database is not opened here.
     */
    public MessageListDB(Context context) {
        this.ctx = context;
    }

    /**
     * 创建messageinfo
     *
     * @param messageinfo
     * @return 插入的行ID
     */

    public long createMessageInfo(MessageInfo messageinfo) {
        // 开始创建
        long rowId = 0;
        // A null messageinfo skips the insert and returns 0.
        if (messageinfo != null) {
            // A null publicId becomes 0 so FRIEND_ID always gets an int. The lookup methods depend
            // on this when they bind 0 for a missing id.
            int publicId = 0;
            if (messageinfo.getPublicId() != null) {
                publicId = messageinfo.getPublicId();
            }
            ContentValues contentvalues = new ContentValues();
            contentvalues.put(KEY_MSG_ID, messageinfo.getMsgId());
            contentvalues.put(KEY_MSG_DETAIL, messageinfo.getMsgDetail());
            contentvalues.put(KEY_MSG_NUM, messageinfo.getMsgNum());
            contentvalues.put(KEY_MSG_TYPE, messageinfo.getMsgType());
            contentvalues.put(KEY_RECV_IM_ID, messageinfo.getRecvImId());
            contentvalues.put(KEY_SEND_DATE, messageinfo.getSendDate());
            contentvalues.put(KEY_SEND_IM_ID, messageinfo.getSendImId());
            contentvalues.put(KEY_MSG_FORME, messageinfo.getMsgForme());
            contentvalues.put(KEY_MSG_ISTOP, messageinfo.getIsTop());
            contentvalues.put(KEY_MSG_ISTOP_TIME, messageinfo.getIsTopTime());
            contentvalues.put(KEY_MSG_FRIEND_TYPE, messageinfo.getFriendType());
            // The normalised publicId goes into FRIEND_ID, not the raw nullable value.
            contentvalues.put(KEY_MSG_FRIEND_ID, publicId);
            contentvalues.put(KEY_MESSAGE_ID, messageinfo.getMessageId());
            contentvalues.put(KEY_SEND_NAME, messageinfo.getSendName());
            // If insert or beginTransaction throws, the stack trace is printed and rowId stays 0.
            // SQLiteDatabase.insert itself returns -1 on a failed insert without throwing, so
            // callers may see 0 or -1 for failure.
            try {
                mDb.beginTransaction();
                rowId = mDb.insert(SQLITE_TABLE, null, contentvalues);
                // Without this mark, endTransaction in the finally block rolls the insert back, so
                // it must run after insert and before endTransaction.
                mDb.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mDb.endTransaction();
            }
        }
        // Returns the new SQLite row id on success.
        return rowId;
    }

    /**
     * 根据messageinfo刷新数据
     *
     * @param messageinfo
     * @return 更新的行数，异常时为0
     */
    public long updateMessageInfo(MessageInfo messageinfo) {
        // Holds the number of rows that update reports as changed. It stays 0 when an exception is
        // caught.
        long rowId = 0;
        ContentValues contentvalues = null;
        if (messageinfo != null) {
            LogUtils.i(TAG, "updateMessageInfo: " + messageinfo.toString());
            int publicId = 0;
            if (messageinfo.getPublicId() != null) {
                publicId = messageinfo.getPublicId();
            }
            // MSG_ID, MSG_TYPE, RECV_IM_ID and SEND_IM_ID are left out, so this update never moves
            // a row to a different conversation or type.
            contentvalues = new ContentValues();
            contentvalues.put(KEY_MSG_NUM, messageinfo.getMsgNum());
            contentvalues.put(KEY_MSG_DETAIL, messageinfo.getMsgDetail());
            contentvalues.put(KEY_SEND_DATE, messageinfo.getSendDate());
            contentvalues.put(KEY_MSG_FORME, messageinfo.getMsgForme());
            contentvalues.put(KEY_MSG_ISTOP, messageinfo.getIsTop());
            contentvalues.put(KEY_MSG_ISTOP_TIME, messageinfo.getIsTopTime());
            contentvalues.put(KEY_MSG_FRIEND_TYPE, messageinfo.getFriendType());
            contentvalues.put(KEY_MSG_FRIEND_ID, publicId);
            contentvalues.put(KEY_MESSAGE_ID, messageinfo.getMessageId());
            contentvalues.put(KEY_SEND_NAME, messageinfo.getSendName());
        }
        mDb.beginTransaction();
        try {
            // Matches on MSG_ID bound as a string. If several rows share the id, all are updated
            // and the count reflects that.
            rowId = mDb.update(SQLITE_TABLE, contentvalues, KEY_MSG_ID + " = ?", new String[]{String.valueOf(messageinfo.getMsgId())});
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return rowId;

    }

    /**
     * Rewrites only MSG_DETAIL of the row with the same MSG_ID, inside a transaction. Returns the
     * changed-row count, or 0 after a caught exception.
     */
    public long updateMessageInfoForDetail(MessageInfo messageinfo) {
        long rowId = 0;
        ContentValues contentvalues = null;
        if (messageinfo != null) {
            LogUtils.i(TAG, "updateMessageInfoForDetail: " + messageinfo.toString());
            contentvalues = new ContentValues();
            contentvalues.put(KEY_MSG_DETAIL, messageinfo.getMsgDetail());
        }
        mDb.beginTransaction();
        try {
            rowId = mDb.update(SQLITE_TABLE, contentvalues, KEY_MSG_ID + " = ?", new String[]{String.valueOf(messageinfo.getMsgId())});
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return rowId;

    }

    /**
     * Rewrites only MSG_NUM and MSG_FORME for the matching MSG_ID and leaves the text and dates
     * untouched. Returns the changed-row count.
     */
    public long updateMessageInfoForNum(MessageInfo messageinfo) {
        long rowId = 0;
        ContentValues contentvalues = null;
        if (messageinfo != null) {
            LogUtils.i(TAG, "updateMessageInfoForNum: " + messageinfo.toString());
            contentvalues = new ContentValues();
            contentvalues.put(KEY_MSG_NUM, messageinfo.getMsgNum());
            contentvalues.put(KEY_MSG_FORME, messageinfo.getMsgForme());
        }
        mDb.beginTransaction();
        try {
            rowId = mDb.update(SQLITE_TABLE, contentvalues, KEY_MSG_ID + " = ?", new String[]{String.valueOf(messageinfo.getMsgId())});
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
        return rowId;

    }

    /**
     * 根据发送者id来判断该消息是否存在
     *
     * @param senderId
     * @return
     */
    public boolean msgExist(String senderId) {
        // Checks only SEND_IM_ID. Rows where senderId appears as RECV_IM_ID are not counted.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_MSG_ID},

                KEY_SEND_IM_ID + " = ?", new String[]{senderId}, null, null, null);
        // true when at least one row matches. The cursor is closed before returning.
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        return exist;
    }

    /**
     * Returns every matching row, newest SEND_DATE first, as a new list. The list is empty, never
     * null, when nothing matches.
     */
    public ArrayList<MessageInfo> fetchMsgList(MessageInfo messageinfo) {
        ArrayList<MessageInfo> array = new ArrayList<MessageInfo>();

        Cursor cursor = null;
        String selection = null;
        String[] selectionArgs = null;
        // With recvImId 5 and sendImId 7 the clause is "RECV_IM_ID = ? or SEND_IM_ID = ?" with
        // args {"5","7"}, so a row matches when either side fits.
        if (messageinfo.getRecvImId() != null && messageinfo.getSendImId() != null) {
            selectionArgs = new String[2];
            selectionArgs[0] = messageinfo.getRecvImId().toString();
            selectionArgs[1] = messageinfo.getSendImId().toString();
            selection = KEY_RECV_IM_ID + " = ? or " + KEY_SEND_IM_ID + " = ? ";
        } else if (messageinfo.getRecvImId() != null) {
            selectionArgs = new String[1];
            selectionArgs[0] = messageinfo.getRecvImId().toString();
            selection = KEY_RECV_IM_ID + " = ? ";
        }
        // Selects all fourteen columns; the leading space in the order clause does not affect
        // SQLite.
        cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE,
                        KEY_RECV_IM_ID, KEY_SEND_DATE, KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME,
                        KEY_MSG_FRIEND_TYPE, KEY_MSG_FRIEND_ID, KEY_MESSAGE_ID, KEY_SEND_NAME},

                selection, selectionArgs, null, null, " " + KEY_SEND_DATE + " DESC");
        // moveToFirst is false on an empty result, so the loop body never runs and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                MessageInfo msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                // Ids and the send date are read with getLong; MSG_ID, ISTOP_TIME, MESSAGE_ID and
                // SEND_NAME are read as strings.
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));

                array.add(msg);
            } while (cursor.moveToNext());
        }
        // The cursor is always non-null here because query returned it. The check only guards
        // against closing it twice.
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        // Logs the whole result list on every call.
        LogUtils.i(TAG, "fetchMsgList: " + array.toString());
        return array;
    }

    /**
     * Looks up one conversation row by sender, receiver, type and public id. sendImId, recvImId
     * and msgType must be non-null because their toString() is called.
     */
    public MessageInfo fetchMsg(MessageInfo messageinfo) {
        MessageInfo msg = null;
        // A null publicId becomes 0, matching how createMessageInfo stores FRIEND_ID.
        int publicId = 0;
        if (messageinfo.getPublicId() != null) {
            publicId = messageinfo.getPublicId();
        }
        Cursor cursor = null;
        // No order is given, so with several matches the row order is whatever SQLite returns.
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE
                        , KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE, KEY_MSG_FRIEND_ID,
                        KEY_MESSAGE_ID, KEY_SEND_NAME},
                KEY_SEND_IM_ID + "=? AND " + KEY_RECV_IM_ID + " = ? and " + KEY_MSG_TYPE + "= ? and " + KEY_MSG_FRIEND_ID
                        + "= ? ", new String[]{messageinfo.getSendImId().toString(), messageinfo.getRecvImId().toString(),
                        messageinfo.getMsgType().toString(), publicId + ""}, null, null, null);

        // Each pass replaces msg, so the result is the last row the cursor visits, not the first.
        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        // Null when no row matched.
        return msg;
    }

    /**
     * Rows are sorted by SEND_DATE descending, and the loop keeps the last one. For dates 300, 200
     * and 100 the returned row is the one dated 100, the oldest. FRIEND_ID is not in the filter,
     * so rows for every public id compete.
     */
    public MessageInfo fetchMsgByMsgTypeAndSender(MessageInfo messageinfo) {
        MessageInfo msg = null;
        Cursor cursor = null;
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE,
                        KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE,
                        KEY_MESSAGE_ID, KEY_MSG_FRIEND_ID, KEY_SEND_NAME},
                KEY_MSG_TYPE + "= ? and " + KEY_RECV_IM_ID + " = ? and " + KEY_SEND_IM_ID + " = ?",
                new String[]{messageinfo.getMsgType().toString(), messageinfo.getRecvImId().toString(),
                        messageinfo.getSendImId().toString()}, null, null, " " + KEY_SEND_DATE + " DESC");
        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return msg;
    }

    /**
     * Filters on type and receiver only, sorted newest first. Because the loop keeps the last row,
     * it returns the match with the smallest SEND_DATE. msgType and recvImId must be non-null.
     */
    public MessageInfo fetchMsgByMsgType(MessageInfo messageinfo) {
        MessageInfo msg = null;
        Cursor cursor = null;
        cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE,
                        KEY_RECV_IM_ID, KEY_SEND_DATE, KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME,
                        KEY_MSG_FRIEND_TYPE, KEY_MESSAGE_ID, KEY_MSG_FRIEND_ID, KEY_SEND_NAME},
                KEY_MSG_TYPE + "= ? and " + KEY_RECV_IM_ID + " = ?",
                new String[]{messageinfo.getMsgType().toString(), messageinfo.getRecvImId().toString()}, null, null,
                " " + KEY_SEND_DATE + " DESC");
        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return msg;
    }

    /**
     * 根据 SEND_IM_ID 返回数据表中的信息
     *
     * @param messageinfo
     * @return
     */
    public MessageInfo findMsgBySendId(MessageInfo messageinfo) {
        // Same filter as fetchMsgByMsgTypeAndSender (sender, type, receiver) but unordered, so the
        // returned row is the last one SQLite yields among any public ids.
        MessageInfo msg = null;
        Cursor cursor = null;
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE
                        , KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE, KEY_MESSAGE_ID,
                        KEY_MSG_FRIEND_ID, KEY_SEND_NAME},
                " " + KEY_SEND_IM_ID + " = ? and " + KEY_MSG_TYPE + " = ? and " + KEY_RECV_IM_ID + " = ? ",

                new String[]{messageinfo.getSendImId().toString(), messageinfo.getMsgType().toString(),
                        messageinfo.getRecvImId().toString()}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return msg;
    }

    /**
     * 根据 PublicId 返回数据表中的信息
     *
     * @param publicId
     * @return
     */
    public MessageInfo findMessageByPublicId(String publicId) {
        // Matches only FRIEND_ID. publicId should be the decimal string of the stored int, as
        // fetchMsg binds it. With several matches the last visited row is returned, or null when
        // none match.
        MessageInfo msg = null;
        Cursor cursor = null;
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE
                        , KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE, KEY_MESSAGE_ID,
                        KEY_MSG_FRIEND_ID, KEY_SEND_NAME},
                " " + KEY_MSG_FRIEND_ID + " = ? ",

                new String[]{publicId}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return msg;
    }

    /**
     * 根据 PublicId 和 SEND_IM_ID 返回数据表中的信息
     *
     * @param publicId
     * @param sendImId
     * @return
     */
    public MessageInfo findMessageByPublicId(String publicId, String sendImId) {
        // Narrows the single-argument version by also requiring SEND_IM_ID; both arguments are
        // bound as given. Returns the last matching row or null.
        MessageInfo msg = null;
        Cursor cursor = null;
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE,
                        KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE,
                        KEY_MESSAGE_ID, KEY_MSG_FRIEND_ID, KEY_SEND_NAME},
                " " + KEY_MSG_FRIEND_ID + " = ? and " + KEY_SEND_IM_ID + " = ?",

                new String[]{publicId, sendImId}, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setPublicId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return msg;
    }

    /**
     * 根据消息id删除消息
     *
     * @param msg
     * @return
     */
    public long delMessageList(MessageInfo msg) {
        // Deletes rows whose MSG_ID equals the message's id, outside a transaction. A null msg
        // deletes nothing and returns 0.
        long rowdel = 0;
        if (msg != null) {
            rowdel = mDb.delete(SQLITE_TABLE, KEY_MSG_ID + " = ?", new String[]{String.valueOf(msg.getMsgId())});
        }
        return rowdel;
    }

    /**
     * 根据sendImId删除所有的对应的通讯息
     *
     * @param msg
     * @return
     */
    public long delAllMessage(MessageInfo msg) {
        long rowdel = 0;
        if (msg != null) {
            // Both placeholders get sendImId. With sendImId 42, every row where 42 is either the
            // sender or the receiver is removed.
            rowdel = mDb.delete(SQLITE_TABLE, KEY_SEND_IM_ID + " = ? or " + KEY_RECV_IM_ID + " = ?",
                    new String[]{String.valueOf(msg.getSendImId()), String.valueOf(msg.getSendImId())});
        }
        return rowdel;
    }

    /**
     * 根据sendImId和recvImId删除对应的通讯息
     *
     * @param msg
     * @return
     */
    public long delMessageBySenderID(MessageInfo msg) {
        long rowdel = 0;
        if (msg != null) {
            // Removes rows whose sender and receiver both match, across all types and public ids.
            rowdel = mDb.delete(SQLITE_TABLE, KEY_SEND_IM_ID + " = ? and " + KEY_RECV_IM_ID + " = ?",
                    new String[]{String.valueOf(msg.getSendImId()), String.valueOf(msg.getRecvImId())});
        }
        return rowdel;
    }

    /**
     * 根据sendImId、recvImId和消息类型删除对应的通讯息
     *
     * @param msg
     * @param type
     * @return
     */
    public long delMessageBySenderIDByMsgType(MessageInfo msg, int type) {
        long rowdel = 0;
        if (msg != null) {
            // The type comes from the type parameter, not from msg.getMsgType(), so callers can
            // clear one type without editing msg.
            rowdel = mDb.delete(SQLITE_TABLE,
                    KEY_SEND_IM_ID + " = ? and " + KEY_RECV_IM_ID + " = ? and " + KEY_MSG_TYPE + "= ? ",
                    new String[]{String.valueOf(msg.getSendImId()), String.valueOf(msg.getRecvImId()), String.valueOf(type)});
        }
        return rowdel;
    }

    /**
     * 根据 SEND_IM_ID，RECV_IM_ID，MSG_TYPE,FRIEND_ID 删除消息
     *
     * @param msg
     * @return
     */
    public long delMessageBy(MessageInfo msg) {
        // A null msg deletes nothing and returns 0.
        long rowdel = 0;
        if (msg != null) {
            // All four columns must match. The publicId is bound as its string form, with a null
            // publicId mapped to 0 as createMessageInfo stores it.
            rowdel = mDb.delete(SQLITE_TABLE,
                    KEY_SEND_IM_ID + " = ? and " + KEY_RECV_IM_ID + " = ? and " + KEY_MSG_TYPE + " = ? and "
                            + KEY_MSG_FRIEND_ID + " = ?",
                    new String[]{String.valueOf(msg.getSendImId()), String.valueOf(msg.getRecvImId()),
                            String.valueOf(msg.getMsgType()),
                            String.valueOf(msg.getPublicId() == null ? 0 : msg.getPublicId())});
        }
        return rowdel;
    }

    /**
     * 根据 SEND_IM_ID，RECV_IM_ID，MSG_TYPE 删除消息
     *
     * @param msg
     * @return
     */
    public long delMessageByType(MessageInfo msg) {
        // Same as delMessageBy without the FRIEND_ID condition, so it removes the matching rows
        // for every public id.
        long rowdel = 0;
        if (msg != null) {
            rowdel = mDb.delete(SQLITE_TABLE,
                    KEY_SEND_IM_ID + " = ? and " + KEY_RECV_IM_ID + " = ? and " + KEY_MSG_TYPE + " = ?",
                    new String[]{String.valueOf(msg.getSendImId()), String.valueOf(msg.getRecvImId()),
                            String.valueOf(msg.getMsgType())});
        }
        return rowdel;
    }

    public MessageListDB open() {
        // Replaces mDb with the connection from the shared DatabaseManager and returns this, so
        // calls can be chained after open().
        mDb = DatabaseManager.getInstance().openDatabase();
        return this;
    }

    public void close() {
        // Delegates to DatabaseManager and leaves mDb pointing at the previous connection.
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * 一对一撤销消息 -- 更新最近会话列表，防止最近会话列表为“xxx 撤回了一条消息“
     */
    public void updateMessageListWithSelfRecall(EmpMessage empMessage) {
        // A null result means the text carries no recall id. The method then returns before
        // opening the database, so no close() is needed on that path.
        FindResult findResult = ExpressionUtil.getRecallMsgId(empMessage.getMsg());
        if (findResult == null) {
            return;
        }

        // A one-to-one conversation row is keyed by sender, receiver, type 0 and public id.
        MessageInfo querymsg = new MessageInfo();
        querymsg.setSendImId(empMessage.getSendEmpId());
        querymsg.setRecvImId(empMessage.getRecvEmpId());
        querymsg.setMsgType(0);

        // An empty publicId stays 0. A non-numeric one is logged and also falls back to 0 instead
        // of aborting the update.
        int publicId = 0;
        if(!SystemUtil.isEmpty(empMessage.getPublicId())) {
            try {
                publicId = Integer.parseInt(empMessage.getPublicId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        querymsg.setPublicId(publicId);

        // This method opens the database itself and closes it at the end.
        open(); // 打开数据库
        MessageInfo message = fetchMsg(querymsg);
        if(message != null) {
            EmpMsgDB empMsgDb = new EmpMsgDB();
            // Gets the newest stored one-to-one message for the conversation's sender, receiver
            // and public id.
            EmpMessage lastAddMessage = empMsgDb.findLastMsg(message.getSendImId(), message.getRecvImId(), message.getPublicId());
            // The row is rewritten only if the recalled id equals that newest message's id.
            // Recalling an older message leaves the list entry as it is.
            if(lastAddMessage != null && lastAddMessage.getMsgId().equals(findResult.value)) {
                message.setMsgDetail(ctx.getString(R.string.you_recall_a_message)); // 显示的是“你撤回了一条消息”
                // The entry takes the recall message's send time and an unread count of 0, and
                // updateMessageInfo writes these by MSG_ID.
                message.setSendDate(empMessage.getSendTime());
                message.setMsgNum(0);
                updateMessageInfo(message);
            }
        } else {
            // With no conversation row yet, a new one is inserted with the recall text. Its MSG_ID
            // is left unset on the model.
            MessageInfo message1 = new MessageInfo();
            message1.setSendImId(empMessage.getSendEmpId());
            message1.setRecvImId(empMessage.getRecvEmpId());
            message1.setMsgDetail(ctx.getString(R.string.you_recall_a_message)); // 显示的是“你撤回了一条消息”
            message1.setSendDate(empMessage.getSendTime());
            message1.setMsgNum(0);
            message1.setMsgType(0);
            message1.setPublicId(publicId);
            createMessageInfo(message1);
        }
        // Pairs with the open() above on both the update and the insert path.
        close();
    }

    /**
     * 群组撤销消息 -- 更新最近会话列表，防止最近会话列表为“xxx 撤回了一条消息“
     */
    public void updateMessageListWithSelfRecall(TeamMessage teamMessage) {
        // Same flow as the one-to-one handler, but for group messages. It also returns before
        // opening the database when no recall id is found.
        FindResult findResult = ExpressionUtil.getRecallMsgId(teamMessage.getMsg());
        if (findResult == null) {
            return;
        }

        MessageInfo querymsg = new MessageInfo();
        // Group rows store the team id in SEND_IM_ID and the sending employee in RECV_IM_ID.
        querymsg.setSendImId(teamMessage.getTeamId());
        querymsg.setRecvImId(teamMessage.getSendEmpId());
        // Type 1 marks a group row. publicId is not set, so fetchMsg binds FRIEND_ID as 0.
        querymsg.setMsgType(1);

        open(); // 打开数据库
        MessageInfo message = fetchMsg(querymsg);
        if(message != null) {
            // TeamMsgDB is opened and closed around the single lookup, separately from this
            // class's own open/close pair.
            TeamMsgDB teamMsgDB = new TeamMsgDB(ctx);
            teamMsgDB.open();
            // The newest group message is found by team id alone.
            TeamMessage lastAddMessage = teamMsgDB.findLastMsg(teamMessage.getTeamId());
            teamMsgDB.close();

            // As in the one-to-one case, the entry changes only when the recalled message is the
            // newest one in the team.
            if(lastAddMessage != null && lastAddMessage.getMsgId().equals(findResult.value)) {
                message.setMsgDetail(ctx.getString(R.string.you_recall_a_message)); // 显示的是“你撤回了一条消息”
                message.setSendDate(teamMessage.getSendTime());
                message.setMsgNum(0);
                updateMessageInfo(message);
            }
        } else {
            // The inserted group row has no publicId, so createMessageInfo stores FRIEND_ID as 0,
            // and the same fetchMsg lookup will find it next time.
            MessageInfo message1 = new MessageInfo();
            message1.setSendImId(teamMessage.getTeamId());
            message1.setRecvImId(teamMessage.getSendEmpId());
            message1.setMsgDetail(ctx.getString(R.string.you_recall_a_message)); // 显示的是“你撤回了一条消息”
            message1.setSendDate(teamMessage.getSendTime());
            message1.setMsgNum(0);
            message1.setMsgType(1);
            createMessageInfo(message1);
        }
        // Closes the connection opened for this handler.
        close();
    }

    public MessageInfo findMessageById(String messageId) {
        MessageInfo msg = null;
        // Opens the database itself and closes it before returning, unlike the fetch methods that
        // expect the caller to have called open().
        open(); // 打开数据库
        Cursor cursor = null;
        // Matches on MESSAGE_ID. FRIEND_ID is not selected, so the returned object's publicId is
        // left unset.
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE,
                        KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE,
                        KEY_MESSAGE_ID, KEY_SEND_NAME},
                " " + KEY_MESSAGE_ID + " = ? ",

                new String[]{messageId}, null, null, null);

        // With several rows sharing the MESSAGE_ID, the last one visited is returned; null when
        // none match.
        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        // Closes the connection this method opened, including when nothing was found.
        close();
        return msg;
    }

    public MessageInfo findMessageByMsgId(String msgId) {
        MessageInfo msg = null;
        // Like findMessageById but keyed on MSG_ID, the column the update and delete methods use.
        // It also manages its own open and close.
        open(); // 打开数据库
        Cursor cursor = null;
        // FRIEND_ID is again left out of the projection, so publicId is not filled in on the
        // result.
        cursor = mDb.query(SQLITE_TABLE,
                new String[]{KEY_MSG_ID, KEY_MSG_DETAIL, KEY_MSG_NUM, KEY_MSG_TYPE, KEY_RECV_IM_ID, KEY_SEND_DATE,
                        KEY_SEND_IM_ID, KEY_MSG_FORME, KEY_MSG_ISTOP, KEY_MSG_ISTOP_TIME, KEY_MSG_FRIEND_TYPE,
                        KEY_MESSAGE_ID, KEY_SEND_NAME},
                " " + KEY_MSG_ID + " = ? ",

                new String[]{msgId}, null, null, null);

        // The loop keeps the last matching row. msg stays null when no row has this MSG_ID.
        if (cursor.moveToFirst()) {
            do {
                msg = new MessageInfo();
                msg.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                msg.setMsgDetail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_DETAIL)));
                msg.setMsgNum(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_NUM)));
                msg.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                msg.setRecvImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_IM_ID)));
                msg.setSendDate(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_DATE)));
                msg.setSendImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_IM_ID)));
                msg.setMsgForme(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FORME)));
                msg.setIsTop(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP)));
                msg.setIsTopTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ISTOP_TIME)));
                msg.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_FRIEND_TYPE)));
                msg.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE_ID)));
                msg.setSendName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SEND_NAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        // Releases the connection opened at the start of the method before returning.
        close();
        return msg;
    }

}
