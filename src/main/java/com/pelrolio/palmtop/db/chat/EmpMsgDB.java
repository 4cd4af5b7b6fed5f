/*
 * Stores chat messages in the SQLite table EMP_MSG_DB and turns its rows into EmpMessage objects,
 * using a database handle obtained from DatabaseManager. Most methods call open(), run one insert,
 * query, update or delete, then call close(). Reads fill an EmpMessage from all 19 columns by
 * name, with the read flags and IS_FROM_ME kept as 0/1 integers and FRIEND_ID kept as an integer
 * that is 0 when there is no public id. selectPage keeps paging state in the instance
 * (pageMaxSize, dateSize, currentPage), which isMax and nextPage then read, so those two only mean
 * something after selectPage has run on the same instance. Conversation reads leave out rows whose
 * MSG_TYPE is 7.
 */
package com.pelrolio.palmtop.db.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelrolio.palmtop.db.DatabaseManager;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.SystemUtil;

import java.util.ArrayList;

public class EmpMsgDB {

    public static final String TAG = "EmpMsgDB";
    /**
     * delRepeatMessageByMessageId writes this table name straight into its SQL, so renaming the
     * table means changing that string as well.
     */
    public static final String SQLITE_TABLE = "EMP_MSG_DB";

    /**
     * Row id: selectAllPage and findLastMsg treat it as insertion order, and
     * delRepeatMessageByMessageId keeps one _ID per MSG_ID.
     */
    public static final String KEY_ID = "_ID";
    public static final String KEY_MSG = "MSG";
    public static final String KEY_MSG_TYPE = "MSG_TYPE";
    public static final String KEY_RECV_EMP_ID = "RECV_EMP_ID";
    public static final String KEY_RECV_TIME = "RECV_TIME";
    public static final String KEY_SEND_EMP_ID = "SEND_EMP_ID";
    public static final String KEY_SEND_TIME = "SEND_TIME";
    public static final String KEY_STATUS = "STATUS";
    /**
     * Most updates and deletes match on this column alone, so they touch every row that shares a
     * MSG_ID.
     */
    public static final String KEY_MSG_ID = "MSG_ID";
    // 语音地址
    public static final String KEY_LOCAL_VOICE = "LOCAL_VOICE";
    // 语音长度
    public static final String KEY_VOICE_TIME = "VOICE_TIME";
    // 语音是否已读
    public static final String KEY_VOICE_READTYPE = "VOICE_READTYPE";
    // 图片地址
    public static final String KEY_LOCAL_IMG = "LOCAL_IMG";
    // 视频地址
    public static final String KEY_LOCAL_VIDEO = "LOCAL_VIDEO";

    /**
     * Written as 1 or 0 from isVideoRead() and read back as true for any nonzero value, the same
     * as VOICE_READTYPE.
     */
    public static final String KEY_VIDEO_READTYPE = "VIDEO_READTYPE";

    /**
     * Stored as an integer, with 0 standing for "no public id", but always bound as a string in
     * WHERE clauses. Readers therefore map "", null or "null" to "0" so they match what
     * createEmpMsg wrote.
     */
    public static final String KEY_FRIEND_ID = "FRIEND_ID";
    public static final String KEY_FRIEND_TYPE = "FRIEND_TYPE";

    public static final String KEY_CURRENT_USER_ID = "CURRENT_USER_ID";
    // 判断是否是我的消息
    public static final String KEY_IS_FROM_ME = "IS_FROM_ME";

    /**
     * Replaced on every open(); selectPage checks isOpen() before its count query and reopens when
     * the handle is closed.
     */
    private SQLiteDatabase mDb;

    /**
     * Rows per page; page 1 of selectPage asks for twice this many.
     */
    private int pagesize = 10;
    /**
     * Total rows divided by pagesize, rounded down, and cached after the first nonzero result
     * until page 1 is requested again, which recounts. The
     * count query is not keyed by the selectPage arguments, so a later call for another
     * conversation reuses this value.
     */
    private int pageMaxSize = 0;
    /**
     * Row count from the last count query in selectPage. It keeps its old value if the count
     * cursor returns no row.
     */
    private int dateSize = 0;
    /**
     * The page selectPage last served, after clamping; it is 0 when the conversation has fewer
     * than pagesize rows.
     */
    private int currentPage = 0;

    /**
     * Each data method begins with this call, so callers don't open the handle themselves.
     */
    public void open() {
        mDb = DatabaseManager.getInstance().openDatabase();
    }

    /**
     * Closing goes through DatabaseManager rather than through mDb, so every open() here is paired
     * with one manager close.
     */
    public void close() {
        DatabaseManager.getInstance().closeDatabase();
    }

    public EmpMsgDB() {
    }

    /**
     * Inserts one message and returns its row id. The id is 0 when insert throws, because the
     * exception is caught and only printed.
     */
    public long createEmpMsg(EmpMessage msg) {
        open();

        long rowId = 0;

        int friendId;
        // A public id that is empty, null or the literal text "null" is stored as friend id 0. The
        // delete and select methods apply the same mapping when they bind it.
        if (TextUtils.isEmpty(msg.getPublicId()) || "null".equals(msg.getPublicId())) {
            friendId = 0;
        } else {
            // A public id that is not numeric makes parseInt throw here. This is outside the try,
            // so the exception reaches the caller and nothing is inserted.
            friendId = Integer.parseInt(msg.getPublicId());
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_SEND_EMP_ID, msg.getSendEmpId());
        initialValues.put(KEY_RECV_EMP_ID, msg.getRecvEmpId());
        initialValues.put(KEY_SEND_TIME, msg.getSendTime());
        initialValues.put(KEY_RECV_TIME, msg.getRecvTime());
        initialValues.put(KEY_MSG_TYPE, msg.getMsgType());
        initialValues.put(KEY_MSG, msg.getMsg());
        initialValues.put(KEY_STATUS, msg.getStatus());
        initialValues.put(KEY_MSG_ID, msg.getMsgId());

        // 语音
        initialValues.put(KEY_LOCAL_VOICE, msg.getLocalVoice());
        initialValues.put(KEY_VOICE_TIME, msg.getVoiceTime());
        // The booleans are written as 1/0, and the readers below turn any nonzero value back into
        // true.
        initialValues.put(KEY_VOICE_READTYPE, msg.isVoiceRead() ? 1 : 0);

        // 图片
        initialValues.put(KEY_LOCAL_IMG, msg.getLocalImg());

        // 视频
        initialValues.put(KEY_LOCAL_VIDEO, msg.getLocalVideo());
        initialValues.put(KEY_VIDEO_READTYPE, msg.isVideoRead() ? 1 : 0);

        // 是否点对点、群组
        initialValues.put(KEY_FRIEND_ID, friendId);
        initialValues.put(KEY_FRIEND_TYPE, msg.getFriendType());

        // 当前用户的imId
        initialValues.put(KEY_CURRENT_USER_ID, msg.getCurrentUserImId());
        // 是否是本人发送的消息
        initialValues.put(KEY_IS_FROM_ME, msg.isMe() ? 1 : 0);
        try {
            // insert already returns the row id. The LAST_INSERT_ROWID query that follows replaces
            // it, read back through getInt.
            rowId = mDb.insert(SQLITE_TABLE, null, initialValues);

            String sql = "select LAST_INSERT_ROWID() ";
            Cursor cursor = mDb.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }

            // The cursor is closed before close() releases the database, so no open cursor
            // outlives the handle.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        close();
        return rowId;
    }

    /**
     * Returns one page of a conversation in SEND_TIME ascending order. Page 1 is the newest slice
     * and higher page numbers move back in time. The paging fields are updated as a side effect
     * for isMax and nextPage.
     */
    public ArrayList<EmpMessage> selectPage(int page,
            String recvEmId, String sendEmpId, String friendId,
            String friendType) {
        open();

        // A conversation is identified by sender, receiver, friend id and friend type together,
        // and rows with MSG_TYPE 7 are left out of both the count and the page.
        String where = KEY_SEND_EMP_ID + "= ? and "
                + KEY_RECV_EMP_ID + "= ? and "
                + KEY_FRIEND_ID + "= ?  and "
                + KEY_FRIEND_TYPE + " = ? and "
                + KEY_MSG_TYPE + " is not 7";

        // The order of the arguments must follow the placeholders, sender before receiver. An
        // empty friendId is bound as "0" to match the 0 that createEmpMsg stores.
        String[] args = {
                sendEmpId, recvEmId, SystemUtil.isEmpty(friendId) ? "0" : friendId, friendType
        };

        // The row count is taken while pageMaxSize is 0 and whenever page 1 is requested. With
        // fewer rows than pagesize it stays 0, so the count runs again on every call.
        if (pageMaxSize == 0 || page <= 1) {

            String sql = "select count(*) from " + SQLITE_TABLE;
            if ((where).trim().length() != 0) {
                sql += " where " + where;
            }

            if (!mDb.isOpen()) {
                mDb = DatabaseManager.getInstance().openDatabase();
            }
            // The count uses the same where and args as the page query, so pageMaxSize covers
            // exactly the rows that can be paged.
            Cursor cursor = mDb.rawQuery(sql, args);

            if (cursor.moveToFirst()) {
                dateSize = cursor.getInt(0);
            }

            // Integer division. For example, 35 rows give pageMaxSize 3 and 9 rows give 0.
            pageMaxSize = dateSize / pagesize;

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // The page is clamped to 1..pageMaxSize, applying the lower bound first. When pageMaxSize
        // is 0, a request for page 1 ends as page 0, and the query below then starts at offset 0
        // and returns every row, all fewer than pagesize.
        if (page < 1) {
            page = 1;
        }
        if (page > pageMaxSize) {
            page = pageMaxSize;
        }

        // Recorded for isMax and nextPage. The value is the clamped page, not the one requested.
        currentPage = page;

        ArrayList<EmpMessage> chats = new ArrayList<EmpMessage>();

        // The limit text is "offset,count", which SQLite reads as LIMIT count OFFSET offset. With
        // 35 rows and pageMaxSize 3, page 1 gives offset 20 and count 20 (rows 21–35), page 2
        // gives offset 10 and count 10 (rows 11–20), and page 3 gives offset 0 and count 10 (rows
        // 1–10). The doubled count on page 1 takes in the remainder that integer division left
        // off.
        Cursor cursor = mDb.query(true, SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        }, where, args, null, null, KEY_SEND_TIME + " ASC",
                (pageMaxSize - page) * pagesize + ","
                        + ((page == 1) ? pagesize * 2 : pagesize));
        // Every column is looked up by name with getColumnIndexOrThrow, so a projection missing a
        // column throws instead of reading the wrong index.
        if (cursor.moveToFirst()) {
            do {
                EmpMessage em = new EmpMessage();

                em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
                em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
                em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));

                // 语音
                em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                // Any nonzero value reads as true, matching the 1/0 written on insert.
                em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                        : true);

                // 图片
                em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

                // 视频
                em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                        : true);

                // 是否点对点、群组
                em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
                em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

                // 当前用户的imId
                em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
                // 是否是本人发送的消息
                em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);

                // Rows are appended in cursor order, so the list is oldest first within the page.
                chats.add(em);

            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();
        return chats;
    }

    /**
     * Returns the whole conversation in insertion order (_ID), not SEND_TIME order. An empty
     * friendId is bound as "0", as selectPage does.
     */
    public ArrayList<EmpMessage> selectAllPage(String recvEmId,
            String sendEmpId, String friendId, String friendType) {
        // Reads the same conversation filter as selectPage, with no LIMIT, and leaves the paging
        // fields untouched.
        open();

        ArrayList<EmpMessage> chats = new ArrayList<EmpMessage>();

        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        },
                KEY_SEND_EMP_ID + "= ? and "
                        + KEY_RECV_EMP_ID + "= ? and "
                        + KEY_FRIEND_ID + "= ?  and "
                        + KEY_FRIEND_TYPE + " = ? and "
                        + KEY_MSG_TYPE + " is not 7",
                new String[] {
                        sendEmpId, recvEmId, SystemUtil.isEmpty(friendId) ? "0" : friendId, friendType
                }, null, null, KEY_ID + " ASC", null);

        // Built from the cursor exactly as selectPage builds its rows, but the result keeps _ID
        // order.
        if (cursor.moveToFirst()) {
            do {
                EmpMessage em = new EmpMessage();
                em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
                em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
                em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));

                // 语音
                em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                        : true);

                // 图片
                em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

                // 视频
                em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                        : true);

                // 是否点对点、群组
                em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
                em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

                // 当前用户的imId
                em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
                // 是否是本人发送的消息
                em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);

                chats.add(em);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();
        return chats;
    }

    /**
     * Writes only the STATUS column, on rows that match message id, sender and receiver, and
     * returns the number of rows changed. The result is 0 when the update throws, since the
     * exception is caught.
     */
    public long updateMsgStatus(EmpMessage msg) {
        open();
        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_STATUS, msg.getStatus());
        }

        // endTransaction in finally commits only if setTransactionSuccessful was reached. An
        // exception from update therefore rolls back and leaves result at 0.
        mDb.beginTransaction();
        long result = 0;
        try {
            // The ids are turned into text with String.valueOf, so a null id is bound as "null"
            // and matches no numeric value.
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =? and "
                    + KEY_SEND_EMP_ID + " =? and "
                    + KEY_RECV_EMP_ID + " =?",
                    new String[] {
                            String.valueOf(msg.getMsgId()),
                            String.valueOf(msg.getSendEmpId()),
                            String.valueOf(msg.getRecvEmpId())
                    });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;

    }

    /**
     * Replaces the MSG text on every row with this message id, whoever sent it.
     */
    public long updateMsg(EmpMessage msg) {
        open();
        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_MSG, msg.getMsg());
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =?",
                    new String[] {
                            String.valueOf(msg.getMsgId())
                    });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;

    }

    // 更新时间
    public long updateTimeByMsgId(EmpMessage msg) {
        // SEND_TIME is the column selectPage sorts by, so changing it can move the message to
        // another position or page.
        open();
        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_SEND_TIME, msg.getSendTime());
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =?",
                    new String[] {
                            String.valueOf(msg.getMsgId())
                    });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;

    }

    /**
     * Writes LOCAL_IMG and LOCAL_VIDEO together, so a null getter value sets that column to NULL
     * in the database.
     */
    public long updateLocalVideo(EmpMessage msg) {
        open();
        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_LOCAL_IMG, msg.getLocalImg());
            val.put(KEY_LOCAL_VIDEO, msg.getLocalVideo());
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =?",
                    new String[] {
                            String.valueOf(msg.getMsgId())
                    });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;

    }

    /**
     * field is used directly as the column name and must be one of the KEY_ constants. A null
     * value leaves val null, update then throws for empty values, the catch prints it, and 0 is
     * returned.
     */
    public long updateValue(String value, String msgId, String field) {
        open();
        ContentValues val = null;
        if (value != null) {
            val = new ContentValues();
            val.put(field, value);
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " = ?", new String[] {
                    msgId
            });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;
    }

    /**
     * True when the last selectPage served the oldest page. With fewer than pagesize rows, both
     * fields are 0, so this is already true after the first call.
     */
    public boolean isMax() {
        return currentPage == pageMaxSize;
    }

    /**
     * Not bounded by pageMaxSize. selectPage clamps any page past the last one back to
     * pageMaxSize.
     */
    public int nextPage() {
        return currentPage + 1;
    }

    /**
     * Looks up one message by message id, receiver, sender and exact MSG text, and returns null
     * when no row matches.
     */
    public EmpMessage findMsgByMsgId(EmpMessage msg) {
        open();
        // A null message or message id returns null before any query runs.
        if (msg == null || msg.getMsgId() == null) {
            return null;
        }

        // The ids are bound with toString(), so a null receiver or sender id throws here, before
        // the query runs.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        }, " "
                + KEY_MSG_ID + " = ? and "
                + KEY_RECV_EMP_ID + " = ? and "
                + KEY_SEND_EMP_ID + " = ? and "
                + KEY_MSG + " = ? ",
                new String[] {
                        msg.getMsgId().toString(), msg.getRecvEmpId().toString(), msg.getSendEmpId().toString(), msg.getMsg()
                }, null, null, null);

        EmpMessage em = null;

        // Each matching row replaces em, so with duplicates the last row in cursor order is
        // returned. That order is not fixed, because the query has no ORDER BY.
        if (cursor.moveToFirst()) {
            do {
                em = new EmpMessage();
                em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
                em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
                em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));

                // 语音
                em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                        : true);

                // 图片
                em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

                // 视频
                em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                        : true);

                // 是否点对点、群组
                em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
                em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

                // 当前用户的imId
                em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
                // 是否是本人发送的消息
                em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();
        return em;

    }

    /**
     * Matches on message id only. With several rows sharing the id, the last one in cursor order
     * wins, as in the overload above.
     */
    public EmpMessage findMsgByMsgId(String msgId) {
        open();
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        }, " "
                + KEY_MSG_ID + " = ? ",
                new String[] {
                    msgId
                }, null, null, null);

        EmpMessage em = null;

        if (cursor.moveToFirst()) {
            do {
                em = new EmpMessage();
                em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
                em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
                em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));

                // 语音
                em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                        : true);

                // 图片
                em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

                // 视频
                em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                        : true);

                // 是否点对点、群组
                em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
                em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

                // 当前用户的imId
                em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
                // 是否是本人发送的消息
                em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();
        return em;

    }

    // 按状态查找消息
    public ArrayList<EmpMessage> findMsgByStatus(int status) {
        // Searches every conversation for rows with this status, with no filter on MSG_TYPE and no
        // ordering.
        open();
        ArrayList<EmpMessage> chats = new ArrayList<EmpMessage>();

        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        }, " "
                + KEY_STATUS + " = ? ",
                new String[] {
                    String.valueOf(status)
                }, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                EmpMessage em = new EmpMessage();
                em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
                em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
                em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                // 语音
                em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                        : true);

                // 图片
                em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

                // 视频
                em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                        : true);

                // 是否点对点、群组
                em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
                em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

                // 当前用户的imId
                em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
                // 是否是本人发送的消息
                em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);

                chats.add(em);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();
        return chats;
    }

    /**
     * Deletes every row with this message id, outside a transaction, and returns the number
     * deleted. A null message deletes nothing and returns 0.
     */
    public long delMessage(EmpMessage msg) {
        open();
        long result = 0;
        if (msg != null) {
            result = mDb.delete(SQLITE_TABLE, KEY_MSG_ID + " = ? ",
                    new String[] {
                        String.valueOf(msg.getMsgId())
                    });
        }

        close();
        return result;
    }

    /**
     * Deletes one conversation, matched on receiver, sender, friend id and friend type.
     * An empty, null or "null" getPublicId() is bound as "0", as on insert.
     */
    public long delAllMessage(EmpMessage msg) {
        // A null message skips the delete and returns 0.
        open();
        long result = 0;
        if (msg != null) {
            result = mDb.delete(SQLITE_TABLE,
                    KEY_RECV_EMP_ID + "= ?  and "
                            + KEY_SEND_EMP_ID + " = ? and "
                            + KEY_FRIEND_ID + " = ?  and "
                            + KEY_FRIEND_TYPE + " = ? ",
                    new String[] { "" + msg.getRecvEmpId(),
                            "" + msg.getSendEmpId(),
                            TextUtils.isEmpty(msg.getPublicId()) || "null".equals(msg.getPublicId()) ? "0" : msg.getPublicId(),
                            "" + msg.getFriendType() });
        }

        close();

        return result;
    }

    /**
     * Keeps one row per MSG_ID and deletes the rest.
     */
    public void delRepeatMessageByMessageId() {
        open();
        // GROUP BY MSG_ID picks one _ID per group, and SQLite does not fix which row of the group
        // that is. All rows with a NULL MSG_ID form a single group, so only one of them survives.
        String sql = "delete from EMP_MSG_DB where _ID not in(select _ID from (select _ID from EMP_MSG_DB group by MSG_ID))";
        mDb.execSQL(sql);
        close();
    }

    /**
     * Binds the same four values as delAllMessage. String.valueOf and string concatenation produce
     * identical text, so both methods delete the same rows.
     */
    public long delAllMessageNew(EmpMessage msg) {
        open();
        long result = 0;
        if (msg != null) {
            result = mDb.delete(SQLITE_TABLE, KEY_RECV_EMP_ID + "= ?  and "
                    + KEY_SEND_EMP_ID + " = ? and "
                    + KEY_FRIEND_ID + " = ?  and "
                    + KEY_FRIEND_TYPE + " = ? ",
                    new String[] { String.valueOf(msg.getRecvEmpId()),
                            String.valueOf(msg.getSendEmpId()),
                            TextUtils.isEmpty(msg.getPublicId()) || "null".equals(msg.getPublicId()) ? "0" : msg.getPublicId(),
                            "" + msg.getFriendType() });
        }
        close();
        return result;
    }

    /**
     * Both placeholders take getSendEmpId(), so this deletes every row where that id is the
     * receiver or the sender, across all friend ids and types.
     */
    public long delAllMessageByPublicId(EmpMessage msg) {
        open();
        long result = 0;
        if (msg != null) {
            result = mDb.delete(SQLITE_TABLE, KEY_RECV_EMP_ID + "= ?  or "
                    + KEY_SEND_EMP_ID + " = ? ", new String[] { String.valueOf(msg.getSendEmpId()), String.valueOf(msg.getSendEmpId()) });
        }
        close();
        return result;
    }

    /**
     * Deletes every row whose FRIEND_ID equals publicId, whatever the sender or receiver. A null
     * id deletes nothing and returns 0.
     */
    public long delAllMessageByPublicId(String publicId) {
        open();
        long result = 0;
        if (publicId != null) {
            result = mDb.delete(SQLITE_TABLE, KEY_FRIEND_ID + "= ?", new String[] { publicId });
        }
        close();
        return result;
    }

    /**
     * Sets the voice file and its length on every row with this message id, without a transaction,
     * and returns the number of rows changed. A null msgId is bound as the text "null".
     */
    public int UpdateOneMessage(String msgId, String localVoice, String timeLength) {
        open();
        ContentValues values = new ContentValues();
        values.put(KEY_LOCAL_VOICE, localVoice);
        values.put(KEY_VOICE_TIME, timeLength);
        String[] args = { String.valueOf(msgId) };
        int result = mDb.update(SQLITE_TABLE, values, KEY_MSG_ID + " =?", args);
        close();
        return result;
    }

    /**
     * Stores isVoiceRead() as 1/0 on every row with this message id, inside a transaction that
     * rolls back on an exception.
     */
    public long updateVoiceType(EmpMessage msg) {
        open();

        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_VOICE_READTYPE, msg.isVoiceRead() ? 1 : 0);
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =?",
                    new String[] { String.valueOf(msg.getMsgId()) });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;
    }

    /**
     * Stores isVideoRead() as 1/0 on every row with this message id, inside a transaction that
     * rolls back on an exception.
     */
    public long updateVideoType(EmpMessage msg) {
        open();

        ContentValues val = null;
        if (msg != null) {
            val = new ContentValues();
            val.put(KEY_VIDEO_READTYPE, msg.isVideoRead() ? 1 : 0);
        }

        mDb.beginTransaction();
        long result = 0;
        try {
            result = mDb.update(SQLITE_TABLE, val, KEY_MSG_ID + " =?",
                    new String[] { String.valueOf(msg.getMsgId()) });
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }

        close();
        return result;
    }

    /**
     * Returns the most recently inserted message between the two ids, in either direction, for
     * friend id id, leaving out MSG_TYPE 7. It returns null when there is none. Friend type is not
     * part of the filter.
     */
    public EmpMessage findLastMsg(Long empId, Long empId1, int id) {
        open();
        // Ordering by _ID DESC with limit "1" picks the newest row by insertion, not by SEND_TIME.
        // A null empId or empId1 throws when its toString() is called.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] {
                KEY_ID, KEY_MSG, KEY_MSG_TYPE, KEY_RECV_EMP_ID, KEY_RECV_TIME,
                KEY_SEND_EMP_ID, KEY_SEND_TIME, KEY_STATUS, KEY_MSG_ID, KEY_LOCAL_VOICE,
                KEY_VOICE_TIME, KEY_VOICE_READTYPE, KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
                KEY_FRIEND_ID, KEY_FRIEND_TYPE, KEY_CURRENT_USER_ID, KEY_IS_FROM_ME
        },
                "(("
                        + KEY_RECV_EMP_ID + "= ? and "
                        + KEY_SEND_EMP_ID + "= ? ) or ("
                        + KEY_RECV_EMP_ID + "= ? and "
                        + KEY_SEND_EMP_ID + "= ? )) and "
                        + KEY_FRIEND_ID + "= ?  and "
                        + KEY_MSG_TYPE + " is not 7",
                new String[] {
                        empId.toString(), empId1.toString(), empId1.toString(), empId.toString(), id + ""
                },
                null, null, KEY_ID + " DESC", "1");

        // Only the first row is read, because the query already returns at most one.
        EmpMessage em = null;
        if (cursor.moveToFirst()) {
            em = new EmpMessage();
            em.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
            em.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
            em.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
            em.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_EMP_ID)));
            em.setRecvTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECV_TIME)));
            em.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
            em.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
            em.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
            em.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));

            // 语音
            em.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
            em.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
            em.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) == 0 ? false
                    : true);

            // 图片
            em.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));

            // 视频
            em.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
            em.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) == 0 ? false
                    : true);

            // 是否点对点、群组
            em.setPublicId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FRIEND_ID)));
            em.setFriendType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FRIEND_TYPE)));

            // 当前用户的imId
            em.setCurrentUserImId(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CURRENT_USER_ID)));
            // 是否是本人发送的消息
            em.setMe(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_IS_FROM_ME)) != 0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        close();

        return em;
    }

    /**
     * Callers that size a list need this: page 1 of selectPage can return up to twice this value.
     */
    public int getPagesize() {
        return pagesize;
    }

}
