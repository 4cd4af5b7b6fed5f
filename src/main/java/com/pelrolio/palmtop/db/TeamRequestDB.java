/*
 * Keeps group-invitation records (TeamRequestMessage) in EMP_TEAMREQUEST_DB.
 * createTeamRequestMessage writes one with replace, the two fetch methods read them back with the
 * highest ID first, and delAllMessage removes the records of the given groups. mDb is assigned
 * only in open(), from DatabaseManager, and no method reopens it, so open() must come before the
 * others and close() hands the connection back. Both fetches map the same ten columns through the
 * same setters.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.chat.TeamRequestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 群邀请表
 */
public class TeamRequestDB {
    private static final String TAG = "TeamRequestInfo";
    /**
     * Null until open() assigns it.
     */
    private SQLiteDatabase mDb;

    /**
     * 群邀请对应的表名称
     */
    public static final String SQLITE_TABLE = "EMP_TEAMREQUEST_DB";

    /**
     * 群邀请ID
     */
    public static final String KEY_ID = "ID";
    /**
     * 群邀请 状态标识
     */
    public static final String KEY_OPERATION_STATUS = "OPERATION_STATUS";
    /**
     * 接收 人员ID
     */
    public static final String KEY_RECVEMP_ID = "RECVEMP_ID";
    /**
     * 发送 时间
     */
    public static final String KEY_SEND_TIME = "SEND_TIME";
    /**
     * 发送 人员
     */
    public static final String KEY_SENDEMP_ID = "SENDEMP_ID";
    /**
     * 发送人员 姓名
     */
    public static final String KEY_SENDEMP_NAME = "SENDEMP_NAME";
    /**
     * 发送人员 理由
     */
    public static final String KEY_SENDEMP_REASON = "SENDEMP_REASON";
    /**
     * 申请的群id
     */
    public static final String KEY_TEAM_ID = "TEAM_ID";
    /**
     * 申请的群名称
     */
    public static final String KEY_TEAM_NAME = "TEAM_NAME";
    /**
     * 表示该实体放在Im_Id的人下
     */
    public static final String KEY_USER_IM_ID = "USER_IM_ID";

    public TeamRequestDB(Context context) {

    }

    /**
     * 打开数据连接
     *
     * @return 数据库管理类
     */
    public TeamRequestDB open() {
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
     * 创建群邀请
     *
     * @param teamRequest 装有装有群邀请信息的model
     * @return 执行结果
     */
    public long createTeamRequestMessage(TeamRequestMessage teamRequest) {
        // 0 after a caught exception; otherwise the row ID from replace, or -1 on an SQLite error.
        long result = 0;
        ContentValues initialValues = new ContentValues();
        /*群邀请ID*/
        initialValues.put(KEY_ID, teamRequest.getId());
        /*接收 人员ID*/
        initialValues.put(KEY_RECVEMP_ID, teamRequest.getRecvEmpId());
        /*发送 人员ID*/
        initialValues.put(KEY_SENDEMP_ID, teamRequest.getSendEmpId());
        /*申请的群id*/
        initialValues.put(KEY_TEAM_ID, teamRequest.getTeamId());
        /*申请的群名称*/
        initialValues.put(KEY_TEAM_NAME, teamRequest.getTeamName());
        /*群邀请状态标识*/
        initialValues.put(KEY_OPERATION_STATUS, teamRequest.getOperationStatus());
        /*发送人员理由*/
        initialValues.put(KEY_SENDEMP_REASON, teamRequest.getSendEmpReason());
        /*发送时间*/
        initialValues.put(KEY_SEND_TIME, teamRequest.getSendTime());
        /*发送人员姓名*/
        initialValues.put(KEY_SENDEMP_NAME, teamRequest.getSendEmpName());
        /*表示该实体放在Im_Id的人下*/
        initialValues.put(KEY_USER_IM_ID, teamRequest.getUserImId());
        try {
            // ID comes from the model, so writing the same invitation again replaces the earlier
            // row when ID is the table's key.
            result = mDb.replace(SQLITE_TABLE, null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 拉取所有群邀请
     *
     * @return 群邀请集合
     */
    public ArrayList<TeamRequestMessage> fetchAll() {
        // Returns an empty list, never null, when the table has no rows.
        ArrayList<TeamRequestMessage> teamRequest = new ArrayList<TeamRequestMessage>();
        // No selection is passed, so rows for every USER_IM_ID are returned. "ID desc" puts the
        // highest ID first, e.g. stored IDs 3, 9, 5 come back as 9, 5, 3.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_ID, KEY_OPERATION_STATUS,
                KEY_RECVEMP_ID, KEY_SEND_TIME, KEY_SENDEMP_ID,
                KEY_SENDEMP_NAME, KEY_SENDEMP_REASON,
                KEY_TEAM_ID, KEY_TEAM_NAME, KEY_USER_IM_ID}, null, null, null, null, "ID desc ");
        if (cursor.moveToFirst()) {
            do {
                TeamRequestMessage teamRequestMessage = new TeamRequestMessage();
                // Numeric columns are read as long except OPERATION_STATUS, which is read as an
                // int; text columns may come back null.
                teamRequestMessage.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                teamRequestMessage.setOperationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_OPERATION_STATUS)));
                teamRequestMessage.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                teamRequestMessage.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                teamRequestMessage.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                teamRequestMessage.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                teamRequestMessage.setSendEmpName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SENDEMP_NAME)));
                teamRequestMessage.setSendEmpReason(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SENDEMP_REASON)));
                teamRequestMessage.setTeamName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TEAM_NAME)));
                teamRequestMessage.setUserImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));
                teamRequest.add(teamRequestMessage);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return teamRequest;
    }

    /**
     * 拉取所有群邀请By 用户
     *
     * @param userId 用户
     * @return 拉取群邀请集合
     */
    public ArrayList<TeamRequestMessage> fetchAllByUserImId(Long userId) {
        ArrayList<TeamRequestMessage> request = new ArrayList<TeamRequestMessage>();
        // The given ID is matched against RECVEMP_ID, and USER_IM_ID is only read back. userId
        // must be non-null because toString() is called on it.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_ID, KEY_OPERATION_STATUS,
                KEY_RECVEMP_ID, KEY_SEND_TIME, KEY_SENDEMP_ID,
                KEY_SENDEMP_NAME, KEY_SENDEMP_REASON,
                KEY_TEAM_ID, KEY_TEAM_NAME, KEY_USER_IM_ID}, " RECVEMP_ID = ? ",
                new String[]{userId.toString()}, null, null, "ID desc ");
        // Same mapping as fetchAll: one new TeamRequestMessage per row, in descending ID order.
        if (cursor.moveToFirst()) {
            do {
                TeamRequestMessage teamRequest = new TeamRequestMessage();
                teamRequest.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                teamRequest.setOperationStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_OPERATION_STATUS)));
                teamRequest.setRecvEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_RECVEMP_ID)));
                teamRequest.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SENDEMP_ID)));
                teamRequest.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                teamRequest.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                teamRequest.setSendEmpName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SENDEMP_NAME)));
                teamRequest.setSendEmpReason(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SENDEMP_REASON)));
                teamRequest.setTeamName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TEAM_NAME)));
                teamRequest.setUserImId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));
                request.add(teamRequest);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return request;
    }


    /**
     * 删除指定群的所有群邀请
     *
     * @return 影响条数
     */
    public long delAllMessage(List<TeamInfo> teams) {
        // Sums the delete counts over all teams. A null or empty list returns 0 without touching
        // the database.
        long result = 0;
        if (teams != null && teams.size() > 0) {
            for (TeamInfo team : teams) {
                // Runs one DELETE per team, with no shared transaction, so if one throws, the
                // earlier deletes stay done and the exception reaches the caller. Example: two
                // teams holding 3 and 2 invitations give 5.
                result = result + mDb.delete(SQLITE_TABLE, KEY_TEAM_ID + " = ?", new String[]{String.valueOf(team.getImTeamId())});
            }
        }
        return result;
    }
}
