/*
 * Maps group-member rows in TEAM_MEMBER_DB to and from model objects. TeamMembers values are
 * written with replace, and rows are read back either as User lists for a group or as a single
 * FriendInfo for a member. Every query, insert, update and delete goes through mDb, which only
 * open() assigns from DatabaseManager, so open() must come before any other method and close()
 * hands the connection back. createUser and the status-0 branch of fetchByImTeamId reopen mDb if
 * it has been closed; the other methods use it as it is. Member status lives in MEMBER_STATUS and
 * updateMemberStatus changes it in place without touching the other columns.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;

/**
 * 群员表
 *
 */
public class TeamMemberDB {

    private static final String TAG = "TeamMembers";
    /**
     * Connection shared by every method; it is null until open() runs, so any other call made
     * first fails on it.
     */
    private SQLiteDatabase mDb;

    /**
     * 群成员对应的表名称
     */
    public static final String SQLITE_TABLE = "TEAM_MEMBER_DB";
    /**
     * im_id
     */
    public static final String KEY_IM_ID = "IM_ID";
    /**
     * 姓名
     */
    public static final String KEY_EMP_NAME = "EMP_NAME";
    /**
     * 前端显示用户
     */
    public static final String KEY_EMP_NOTE = "EMP_NOTE";
    /**
     * 头像
     */
    public static final String KEY_EMP_HEAD = "EMP_HEAD";
    /**
     * 员工编号
     */
    public static final String KEY_EMP_NO = "EMP_NO";
    /**
     * 员工邮箱
     */
    public static final String KEY_EMP_EMAIL = "EMP_EMAIL";
    /**
     * 员工部门
     */
    public static final String KEY_EMP_DEPT = "EMP_DEPT";
    /**
     * 员工电话
     */
    public static final String KEY_EMP_TEL = "EMP_TEL";
    /**
     * 员工地址
     */
    public static final String KEY_EMP_ADDR = "EMP_ADDR";
    /**
     * 员工性别
     */
    public static final String KEY_EMP_SEX = "EMP_SEX";
    /**
     * 员工登陆名
     */
    public static final String KEY_EMP_ENAME = "EMP_ENAME";

    /**
     * 群id
     */
    public static final String KEY_TEAM_ID = "TEAM_ID";
    /**
     * 群信息状态
     */
    public static final String KEY_MEMBER_STATUS = "MEMBER_STATUS";

    public TeamMemberDB(Context context) {
    }

    /**
     * 打开数据连接
     *
     * @return 数据库管理类
     */
    public TeamMemberDB open() {
        // Returns this so a caller can chain the open with a query, for example new
        // TeamMemberDB(ctx).open().fetchByTeamId(id, 0).
        mDb = DatabaseManager.getInstance().openDatabase();
        return this;
    }

    /**
     * 关闭数据连接
     */
    public void close() {
        // Hands the release to DatabaseManager instead of calling mDb.close(). mDb keeps its
        // reference afterwards, which is why createUser and fetchByImTeamId test isOpen() before
        // using it.
        DatabaseManager.getInstance().closeDatabase();
    }


    /**
     * 创建用户
     *
     * @param teamMember 装有用户信息的model
     * @return 执行结果
     */
    public long createUser(TeamMembers teamMember) {
        // Stays 0 only if replace throws. Otherwise replace gives the new row ID on success, or -1
        // when SQLite reports an error.
        long result = 0;
        ContentValues initialValues = new ContentValues();
        // Each column is copied from the model, so a replace writes every column of the row rather
        // than merging with what was stored.
        initialValues.put(KEY_IM_ID, teamMember.getImId());
        initialValues.put(KEY_EMP_NAME, teamMember.getEmpName());
        initialValues.put(KEY_EMP_NOTE, teamMember.getEmpNote());
        initialValues.put(KEY_EMP_HEAD, teamMember.getEmpHead());
        initialValues.put(KEY_EMP_NO, teamMember.getEmpNo());
        initialValues.put(KEY_EMP_EMAIL, teamMember.getEmpMail());
        initialValues.put(KEY_EMP_DEPT, teamMember.getEmpDept());
        initialValues.put(KEY_EMP_TEL, teamMember.getEmpTel());
        initialValues.put(KEY_EMP_ADDR, teamMember.getEmpAddr());
        initialValues.put(KEY_EMP_SEX, teamMember.getEmpSex());
        initialValues.put(KEY_EMP_ENAME, teamMember.getEmpEname());
        /*群id*/
        initialValues.put(KEY_TEAM_ID, teamMember.getImTeamId());
        /*群信息状态*/
        initialValues.put(KEY_MEMBER_STATUS, teamMember.getStatus());
        // Reopens through DatabaseManager when the held connection has been closed. mDb must
        // already be non-null, so open() still has to have run once.
        if (!mDb.isOpen()) {
            mDb = DatabaseManager.getInstance().openDatabase();
        }
        try {
            // replace acts as INSERT OR REPLACE. Whether a second call for the same member
            // replaces the earlier row or adds a new one depends on the table's unique
            // constraints.
            result = mDb.replace(SQLITE_TABLE, null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据team拉取群成员
     *
     * @param team 传如team
     * @return 群成员集合
     */
    public ArrayList<User> fetchByImTeamId(TeamInfo team, int memberStatus) {
        // Returns an empty list, never null, when no row matches.
        ArrayList<User> teamMembers = new ArrayList<User>();
        String objId = null;
        // A non-null team must have a non-null ImTeamId, because toString() is called on it and
        // the text is bound as the TEAM_ID value.
        if (team != null) {
            objId = team.getImTeamId().toString();
        }
        Cursor cursor;
        // Status 0 is the only value that adds a MEMBER_STATUS condition. Any other memberStatus
        // returns every member of the group whatever their status: memberStatus 0 binds [teamId,
        // "0"], while memberStatus 1 binds only [teamId].
        if (memberStatus == 0) {
            if (!mDb.isOpen()) {
                mDb = DatabaseManager.getInstance().openDatabase();
            }
            cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                            KEY_EMP_NOTE, KEY_EMP_HEAD, KEY_EMP_NO, KEY_EMP_EMAIL,
                            KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR, KEY_EMP_SEX, KEY_EMP_ENAME},
                    " TEAM_ID = ?" + " and " + KEY_MEMBER_STATUS + " = ?",
                    new String[]{objId, String.valueOf(memberStatus)}, null, null, null);
        } else {
            cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                            KEY_EMP_NOTE, KEY_EMP_HEAD, KEY_EMP_NO, KEY_EMP_EMAIL,
                            KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR, KEY_EMP_SEX, KEY_EMP_ENAME},
                    " TEAM_ID = ? ",
                    new String[]{objId}, null, null, null);
        }
        // moveToFirst is false on an empty result, which skips the loop and leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                // Each row becomes a fresh User. TEAM_ID and MEMBER_STATUS are not selected, so
                // those fields of the User are left unset.
                User user = new User();
                // IM_ID is read as a long and the remaining columns as strings, so a NULL text
                // column gives a null field.
                user.setImId(cursor.getLong(cursor
                        .getColumnIndexOrThrow(KEY_IM_ID)));
                user.setEmpName(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NAME)));
                user.setEmpNote(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NOTE)));
                user.setEmpHead(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_HEAD)));
                user.setEmpNo(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NO)));
                user.setEmpMail(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_EMAIL)));
                user.setEmpDept(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_DEPT)));
                user.setEmpTel(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_TEL)));
                user.setEmpAddr(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ADDR)));
                user.setEmpSex(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_SEX)));
                user.setEmpEname(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ENAME)));
                teamMembers.add(user);
            } while (cursor.moveToNext());
        }
        // Closes the cursor once every row has been copied into a User, so the returned list no
        // longer depends on it.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return teamMembers;
    }

    /**
     * 根据teamId拉取群成员
     *
     * @param teamId,memberStatus
     * @return 群成员集合
     */
    public ArrayList<User> fetchByTeamId(String teamId,int memberStatus) {
        // Uses the same query and row mapping as fetchByImTeamId, but takes the group ID as a
        // string and uses mDb without checking isOpen(). open() must therefore have been called
        // and not yet followed by close().
        ArrayList<User> teamMembers = new ArrayList<User>();
        Cursor cursor;
        // Again, only memberStatus 0 adds the MEMBER_STATUS condition. For example,
        // fetchByTeamId("12", 0) matches TEAM_ID '12' and MEMBER_STATUS '0', while
        // fetchByTeamId("12", 2) matches TEAM_ID '12' alone.
        if (memberStatus == 0) {
            cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                            KEY_EMP_NOTE, KEY_EMP_HEAD, KEY_EMP_NO, KEY_EMP_EMAIL,
                            KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR, KEY_EMP_SEX, KEY_EMP_ENAME},
                    " TEAM_ID = ?" + " and " + KEY_MEMBER_STATUS + " = ?",
                    new String[]{teamId, String.valueOf(memberStatus)}, null, null, null);
        } else {
            cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                            KEY_EMP_NOTE, KEY_EMP_HEAD, KEY_EMP_NO, KEY_EMP_EMAIL,
                            KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR, KEY_EMP_SEX, KEY_EMP_ENAME},
                    " TEAM_ID = ? ",
                    new String[]{teamId}, null, null, null);
        }
        // With no match the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                User user = new User();
                user.setImId(cursor.getLong(cursor
                        .getColumnIndexOrThrow(KEY_IM_ID)));
                user.setEmpName(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NAME)));
                user.setEmpNote(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NOTE)));
                user.setEmpHead(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_HEAD)));
                user.setEmpNo(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NO)));
                user.setEmpMail(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_EMAIL)));
                user.setEmpDept(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_DEPT)));
                user.setEmpTel(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_TEL)));
                user.setEmpAddr(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ADDR)));
                user.setEmpSex(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_SEX)));
                user.setEmpEname(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ENAME)));
                teamMembers.add(user);
            } while (cursor.moveToNext());
        }
        // Closes the cursor after the mapping, before the list is returned.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return teamMembers;
    }

    /**
     * 根据imId拉取群成员
     *
     * @param friendInfo 存有id的model
     * @return teamMember
     */
    public FriendInfo fetchByImId(FriendInfo friendInfo) {
        // Returns null when no row has this IM_ID, so callers must check the result.
        FriendInfo friend = null;
        String imId = null;
        // A non-null friendInfo must carry a non-null FriendImid, because toString() is called on
        // it.
        if (friendInfo != null) {
            imId = friendInfo.getFriendImid().toString();
        }
        // Matches on IM_ID alone, across every group, so the member is found in whichever group
        // they are stored under.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                        KEY_EMP_NOTE, KEY_EMP_HEAD, KEY_EMP_NO, KEY_EMP_EMAIL,
                        KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR, KEY_EMP_SEX, KEY_EMP_ENAME},
                " IM_ID = ? ", new String[]{imId}, null, null, null);
        if (cursor.moveToFirst()) {
            // friend is replaced on each row. When the member is stored under several groups, the
            // last row the cursor returns wins, and no ORDER BY is passed to fix that order.
            do {
                friend = new FriendInfo();
                // Member columns are copied one to one into FriendInfo's friend fields, e.g.
                // EMP_NAME to FriendName and EMP_EMAIL to FriendMail.
                friend.setFriendImid(cursor.getLong(cursor
                        .getColumnIndexOrThrow(KEY_IM_ID)));
                friend.setFriendName(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NAME)));
                friend.setFriendNote(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NOTE)));
                friend.setFriendHead(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_HEAD)));
                friend.setFriendNo(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NO)));
                friend.setFriendMail(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_EMAIL)));
                friend.setFriendDept(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_DEPT)));
                friend.setFriendTel(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_TEL)));
                friend.setFriendAddr(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ADDR)));
                friend.setFriendSex(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_SEX)));
                friend.setFriendEname(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ENAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return friend;
    }

    /**
     * 根据imId和群id拉取群成员
     *
     * @param imId   成员imId
     * @param teamId 群id
     * @return teamMember
     */
    public FriendInfo fetchTeamById(String imId,String teamId) {
        // Works like fetchByImId but is narrowed to one group by also binding teamId.
        // fetchTeamById("42", "7") binds IM_ID = '42' and TEAM_ID = '7', and it returns null if no
        // row matches.
        FriendInfo friend = null;
        // TEAM_ID is selected here but is not copied into the returned FriendInfo.
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID, KEY_EMP_NAME,
                        KEY_EMP_NOTE,KEY_EMP_HEAD,KEY_EMP_NO, KEY_EMP_EMAIL,
                        KEY_EMP_DEPT, KEY_EMP_TEL, KEY_EMP_ADDR,KEY_EMP_SEX, KEY_EMP_ENAME,KEY_TEAM_ID},
                " IM_ID = ? "+" and "+ KEY_TEAM_ID+ "= ?", new String[]{imId,teamId}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                friend = new FriendInfo();
                friend.setFriendImid(cursor.getLong(cursor
                        .getColumnIndexOrThrow(KEY_IM_ID)));
                friend.setFriendName(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NAME)));
                friend.setFriendNote(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NOTE)));
                friend.setFriendHead(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_HEAD)));
                friend.setFriendNo(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_NO)));
                friend.setFriendMail(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_EMAIL)));
                friend.setFriendDept(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_DEPT)));
                friend.setFriendTel(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_TEL)));
                friend.setFriendAddr(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ADDR)));
                friend.setFriendSex(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_SEX)));
                // As in fetchByImId, when several rows match only the last one read is returned.
                friend.setFriendEname(cursor.getString(cursor
                        .getColumnIndexOrThrow(KEY_EMP_ENAME)));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return friend;
    }

    /**
     * 修改成员群状态
     *
     * @param teamMember 需要更新的model
     * @return 更新的条数
     */
    public long updateMemberStatus(TeamMembers teamMember) {
        // Returns the number of updated rows, or 0 when teamMember is null or update throws.
        long result = 0;
        if (teamMember != null) {
            ContentValues values = new ContentValues();
            // Only MEMBER_STATUS is written, so every other column keeps its stored value.
            values.put(KEY_MEMBER_STATUS, teamMember.getStatus());
            // The WHERE clause always filters on TEAM_ID and adds an IM_ID condition only when the
            // model carries one.
            StringBuilder builder = new StringBuilder(" ");
            builder.append(KEY_TEAM_ID).append(" = ?");
            String[] args = new String[]{String.valueOf(teamMember.getImTeamId())};
            // With no ImId, every member of the group gets the new status; with one, only that
            // member does. Example: ImTeamId 7 and ImId 42 give " TEAM_ID = ? and IM_ID = ?" with
            // args ["7", "42"], while a null ImId gives " TEAM_ID = ?" with ["7"].
            if (teamMember.getImId() != null) {
                builder.append(" and ").append(KEY_IM_ID).append(" = ?");
                // args is rebuilt so its order matches the placeholders: group ID first, then
                // member ID.
                args = new String[]{String.valueOf(teamMember.getImTeamId()), String.valueOf(teamMember.getImId())};
            }
            try {
                result = mDb.update(SQLITE_TABLE, values, builder.toString(), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 删除群里的某个成员
     *
     * @param teamMember 传入群成员model
     * @return 删除条数
     */
    public long delByTeamAndImId(TeamMembers teamMember) {
        // Returns the number of deleted rows, or 0 for a null model. There is no try/catch here,
        // so a database exception reaches the caller.
        long result = 0;
        if (teamMember != null) {
            // Both IDs go through String.valueOf, so both conditions are always present; a null ID
            // becomes the text "null" rather than dropping its condition.
            result = mDb.delete(SQLITE_TABLE, KEY_TEAM_ID
                            + " = ? " + "   and " + KEY_IM_ID + "=?",
                    new String[]{String.valueOf(teamMember.getImTeamId())
                            , String.valueOf(teamMember.getImId())});
        }
        return result;
    }

    /**
     * 删除群里的所有成员
     * @param teamInfo 传入群
     * @return 删除条数
     */
    public long delByTeamId(TeamInfo teamInfo) {
        // Removes every row whose TEAM_ID matches, whatever its member or status, and returns the
        // count, or 0 for a null teamInfo.
        long result = 0;
        if (teamInfo != null) {
            result = mDb.delete(SQLITE_TABLE, KEY_TEAM_ID
                            + " = ?",
                    new String[]{String.valueOf(teamInfo.getImTeamId())});
        }
        return result;
    }
}
