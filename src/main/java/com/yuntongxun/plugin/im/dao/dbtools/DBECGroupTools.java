/*
 * Stores group records in the ECGROUP table through one shared greenDAO helper. It offers a batch
 * insert inside one transaction, lookups by group id, lists of ids, cursors for joined groups and
 * name search, and reads and writes of the joined and notice columns. The Joined column is written
 * as 1 or 0, and several reads treat only 1 as joined. The IsNotice column counts as switched off
 * only when it holds 2. Cursor methods return an open cursor, or null after a logged exception,
 * and the caller closes it.
 */
package com.yuntongxun.plugin.im.dao.dbtools;

import android.database.Cursor;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.bean.ECGroupDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DBECGroupTools extends DaoHelper<ECGroup> {

    /**
     * Shared instance; resetDao clears it, so the next getInstance call builds a fresh one.
     */
    private static DBECGroupTools mInstance=null;
    private DBECGroupTools(){
    }

    public static DBECGroupTools getInstance(){
        if(mInstance == null){
            synchronized (DBECGroupTools.class){
                mInstance = new DBECGroupTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(ECGroup.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /**
     * Returns null when dao is null and an empty list for null input. All inserts run in one
     * transaction under a class-wide lock. A failing group is logged and skipped, and rows
     * reported as -1 are not added. For example, three groups with the second throwing yield two
     * row values, and those two rows are committed. An exception outside the loop skips
     * setTransactionSuccessful, so endTransaction in finally rolls the batch back.
     */
    public ArrayList<Long> insertGroupInfos(List<ECGroup> imGroups, int joined) {
        ArrayList<Long> mRowList = new ArrayList<>();
        if(dao==null){
            return null;
        }
        if (imGroups == null) {
            return mRowList;
        }

        try {
            synchronized (DBECGroupTools.class) {
                dao.getDatabase().beginTransaction();
                for(ECGroup ecGroup : imGroups) {

                    try {
                        long row = insert(ecGroup,true);
                        if(row != -1) {
                            mRowList.add(row);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                dao.getDatabase().setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.getDatabase().endTransaction();
        }
        return mRowList;
    }

    /**
     * True when the query for this group id with Joined equal to 1 returns any row. A group stored
     * with 0, or not stored at all, gives false.
     */
    public boolean getJoinState(String mRecipients) {
        List<ECGroup> query = query(
                ECGroupDao.Properties.GroupId.eq(mRecipients),
                ECGroupDao.Properties.Joined.eq(1));
        if(query!=null&&query.size()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The joined flag is inlined as 1 or 0, and the group id is bound. The result is 1 whenever
     * the statement runs, even if no row has that id, because execSQL reports no row count; -1
     * comes only from an exception.
     */
    public int updateJoinStatus(String groupId, boolean join) {
        int status = -1;
        try {
            String sql = "UPDATE ECGROUP SET " + ECGroupDao.Properties.Joined.columnName + " = " +
                    (join?1:0) + " WHERE " + ECGroupDao.Properties.GroupId.columnName + " = ?;";

            dao.getDatabase().execSQL(sql, new Object[]{String.valueOf(groupId)});
            status = 1;
        } catch(Exception e) {
            status  =-1;
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Collects every stored group id and skips empty ones. On an error the ids read so far are
     * returned, and the cursor is closed in finally either way.
     */
    public List<String> getAllGroupId() {
        String sql = "SELECT " + ECGroupDao.Properties.GroupId.columnName + " FROM ECGROUP";
        List<String> groupsId = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = dao.getDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String groupid = cursor.getString(0);
                    if (!TextUtils.isEmpty(groupid)) {
                        groupsId.add(groupid);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return groupsId;
    }

    /**
     * Same as getAllGroupId, but limited to rows whose Joined value is 1 for true or 0 for false;
     * any other stored value matches neither.
     */
    public List<String> getAllGroupIdBy(boolean isJoined) {
        String sql = "SELECT " + ECGroupDao.Properties.GroupId.columnName 
                + " FROM " + "ECGROUP"
                + " WHERE " + ECGroupDao.Properties.Joined.columnName + " = " + (isJoined ? 1:0);
        List<String> groupsId = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = dao.getDatabase().rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String groupid = cursor.getString(0);
                    if (!TextUtils.isEmpty(groupid)) {
                        groupsId.add(groupid);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return groupsId;
    }

    public ECGroup getECGroup(String groupId){
        WhereCondition wh  = ECGroupDao.Properties.GroupId.eq(groupId);
        List<ECGroup> list = getInstance().query(wh);
        // Returns the first match, or null when no row has this id.
        if(list != null && list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    public Cursor getGroupCursor(){
        // Column indexes are 0 id, 1 name, 2 type, 3 count, 4 permission and 5 joined. Because the
        // WHERE keeps only Joined=1, the first ORDER BY key is equal for every row, so the list is
        // in effect ordered by highest DateCreated first.
        String sql = "SELECT " + ECGroupDao.Properties.GroupId.columnName + " , "
                + ECGroupDao.Properties.Name.columnName + " , "
                + ECGroupDao.Properties.GroupType.columnName + " , "
                + ECGroupDao.Properties.Count.columnName + " , "
                + ECGroupDao.Properties.Permission.columnName + " , "
                + ECGroupDao.Properties.Joined.columnName + " FROM ECGROUP"
                +" WHERE "+ ECGroupDao.Properties.Joined.columnName +"=1"
                +" ORDER BY " + ECGroupDao.Properties.Joined.columnName +" DESC , "
                +ECGroupDao.Properties.DateCreated.columnName +" DESC ;";//已加入的
        Cursor cursor = null;
        try {
            cursor = dao.getDatabase().rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getSearchResult(String content){
        // Same columns and order as getGroupCursor, filtered to names containing the text. For
        // example, "dev" becomes the pattern %dev%, and a null content becomes the literal pattern
        // %null%.
        String sql = "SELECT " + ECGroupDao.Properties.GroupId.columnName + " , "
                + ECGroupDao.Properties.Name.columnName + " , "
                + ECGroupDao.Properties.GroupType.columnName + " , "
                + ECGroupDao.Properties.Count.columnName + " , "
                + ECGroupDao.Properties.Permission.columnName + " , "
                + ECGroupDao.Properties.Joined.columnName + " FROM ECGROUP"
                +" WHERE "+ ECGroupDao.Properties.Joined.columnName +"=1"
                +" AND "+ECGroupDao.Properties.Name.columnName+" LIKE ?"
                +" ORDER BY " + ECGroupDao.Properties.Joined.columnName +" DESC , "
                +ECGroupDao.Properties.DateCreated.columnName +" DESC ;";//已加入的
        Cursor cursor = null;
        try {
            // the search text is bound as an argument so quotes in it cannot break the query
            cursor = dao.getDatabase().rawQuery(sql, new String[]{"%" + content + "%"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public boolean isGroupNotify(String groupId) {
        // Defaults to true when the group has no row. Only a stored value of 2 gives false, so 0,
        // 1 or any other value counts as notifying.
        boolean createGroupNotify = true;
        String sql = "select "+ ECGroupDao.Properties.IsNotice.columnName +" from ECGROUP where "+ECGroupDao.Properties.GroupId.columnName + "=?";
        Cursor cursor = getInstance().dao.getDatabase().rawQuery(sql,new String[]{String.valueOf(groupId)});
        if(cursor != null && cursor.getCount() > 0) {
            if(cursor.moveToFirst()) {
                int res = cursor.getInt(0);
                createGroupNotify = res != 2;
            }
            cursor.close();
        }

        return createGroupNotify;
    }

    public long updateGroupNofity(int _switch,String groupid) {
        // _switch is written as an integer literal and the group id is bound. The method returns 1
        // without checking whether a row changed, and 2 is the value isGroupNotify reads as off.
        String sql = "UPDATE " + "ECGROUP" + " SET " + ECGroupDao.Properties.IsNotice.columnName + "=" + _switch
                + " WHERE " + ECGroupDao.Properties.GroupId.columnName + "=?";
        dao.getDatabase().execSQL(sql, new Object[]{String.valueOf(groupid)});
        return  1;
    }

    /**
     * Returns the opposite of the first matching row's joined flag: 1 gives false and any other
     * value gives true. A group with no row also gives true.
     */
    public boolean isNeedApply(String groupId) {
        boolean joind = false;
        Cursor cursor = null;
        try{
            String sql = "SELECT " + ECGroupDao.Properties.Joined.columnName +
                    " FROM " + "ECGROUP" + " WHERE " +
                    ECGroupDao.Properties.GroupId.columnName +
                    " = ?";

            cursor = dao.getDatabase().rawQuery(sql, new String[]{String.valueOf(groupId)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getInt(0) == 1) {
                    joind = true;
                } else {
                    joind = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return !joind;
    }
}
