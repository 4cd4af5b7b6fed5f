/*
 * Stores per-group message-alert settings for users in EMP_TEAMPERSONSET_DB. It writes
 * TeamPersonSet models with replace, reads one back by group ID, and updates MESSAGE_ALERT for a
 * whole group. All three data methods use mDb, which only open() assigns from DatabaseManager, so
 * open() must come first and close() hands the connection back.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.TeamPersonSet;

/**
 * 群用户设置表
 */
public class TeamPersonSetDB {
    private static final String TAG = "TeamPersonSet";
    /**
     * Set by open(); no method here reopens it.
     */
    private SQLiteDatabase mDb;

    /**
     * 群用户设置对应的表名称
     */
    public static final String SQLITE_TABLE = "EMP_TEAMPERSONSET_DB";

    /**
     * 群用户ID
     */
    public static final String KEY_ID = "ID";
    /**
     * 对应群ID
     */
    public static final String KEY_TEAM_ID = "TEAM_ID";
    /**
     * 用户IM ID
     */
    public static final String KEY_IM_ID = "IM_ID";
    /**
     * 消息提醒
     */
    public static final String KEY_MESSAGE_ALERT = "MESSAGE_ALERT";

    public TeamPersonSetDB(Context context) {

    }

    /**
     * 打开数据连接
     *
     * @return 数据库管理类
     */
    public TeamPersonSetDB open() {
        mDb = DatabaseManager.getInstance().openDatabase();
        return this;
    }

    /**
     * 关闭数据连接
     */
    public void close() {
        DatabaseManager.getInstance().closeDatabase();
    }


    /**
     * 创建群用户设置
     *
     * @param teamPersonSet 装有群用户设置的model
     * @return 执行结果
     */
    public long createTeamPersonSet(TeamPersonSet teamPersonSet) {
        // Stays 0 if replace throws. Otherwise it holds the row ID from replace, or -1 on an
        // SQLite error.
        long result = 0;
        ContentValues initialValues = new ContentValues();
        /*群用户ID*/
        initialValues.put(KEY_ID, teamPersonSet.getId());
        /*对应群ID*/
        initialValues.put(KEY_TEAM_ID, teamPersonSet.getTeamId());
        /*IM_ID*/
        initialValues.put(KEY_IM_ID, teamPersonSet.getImId());
        /*消息提醒*/
        initialValues.put(KEY_MESSAGE_ALERT, teamPersonSet.getMessageAlert());
        try {
            // ID is written from the model, so replace overwrites a stored row with the same ID
            // when ID is a key of the table.
            result = mDb.replace(SQLITE_TABLE, null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据群Id拉取群用户设置
     *
     * @param teamId 传入群Id
     * @return 群用户设置
     */
    public TeamPersonSet fetchByTeamId(Long teamId) {
        // Returns null when no row has this TEAM_ID. teamId must be non-null because toString() is
        // called on it.
        TeamPersonSet teamPersonSet = null;
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_ID, KEY_TEAM_ID,
                        KEY_IM_ID, KEY_MESSAGE_ALERT},
                " TEAM_ID = ? ", new String[]{teamId.toString()}, null, null, null);
        if (cursor.moveToFirst()) {
            // Only the last row read is kept when several rows share the group ID, for example one
            // per IM_ID, and no ORDER BY fixes which row that is.
            do {
                teamPersonSet = new TeamPersonSet();
                // All four columns are read with getInt, so the stored IDs are narrowed to int
                // here.
                teamPersonSet.setId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(KEY_ID)));
                teamPersonSet.setImId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(KEY_IM_ID)));
                teamPersonSet.setMessageAlert(cursor.getInt(cursor
                        .getColumnIndexOrThrow(KEY_MESSAGE_ALERT)));
                teamPersonSet.setTeamId(cursor.getInt(cursor
                        .getColumnIndexOrThrow(KEY_TEAM_ID)));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return teamPersonSet;
    }

    /**
     * 更新群用户设置
     *
     * @param teamPersonSet 需要更新的model
     * @return 更新的条数
     */
    public long updateTeamPersonSet(TeamPersonSet teamPersonSet) {
        long result = 0;
        if (teamPersonSet != null) {
            ContentValues values = new ContentValues();
            // Only MESSAGE_ALERT changes, and the match is on TEAM_ID alone, so every row of that
            // group gets the new value whatever its IM_ID. Returns the row count, or 0 for null
            // input or a caught exception.
            values.put(KEY_MESSAGE_ALERT, teamPersonSet.getMessageAlert());
            StringBuilder builder = new StringBuilder(" ");
            builder.append(KEY_TEAM_ID).append(" = ?");
            String[] args = new String[]{String.valueOf(teamPersonSet.getTeamId())};
            try {
                result = mDb.update(SQLITE_TABLE, values, builder.toString(), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
