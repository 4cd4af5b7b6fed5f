/*
 * Reads and deletes group member rows in the GROUP_MEMBER table through one shared greenDAO
 * helper. Deletes and the typed list query use greenDAO's query builder. The cursor queries build
 * raw SQL, some joining RXEMPLOYEE on the member account to add name and URL columns and
 * optionally leaving out the current user's account from AppMgr.getUserId. Each query or delete
 * method first tests the inherited dao field and returns null or does nothing when it is null.
 */
package com.yuntongxun.plugin.im.dao.dbtools;

import android.database.Cursor;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.bean.ECGroupMemberDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployeeDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DBECGroupMemberTools extends DaoHelper<ECGroupMember> {

    private static final String TAG = "DBECGroupMemberTools";
    /**
     * Shared instance created lazily by getInstance; resetDao sets it back to null, so the next
     * getInstance call creates a new helper.
     */
    private static DBECGroupMemberTools mInstance=null;
    private DBECGroupMemberTools(){
    }

    public static DBECGroupMemberTools getInstance(){
        if(mInstance == null){
            synchronized (DBECGroupMemberTools.class){
                mInstance = new DBECGroupMemberTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(ECGroupMember.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }


    /**
     * Deletes all members of the group whose id is passed as keys with one SQL DELETE. Objects
     * already loaded into greenDAO's identity scope are not detached, so cached copies may still
     * be returned afterwards.
     */
    public void del(String keys){
        if (dao!=null) {
            WhereCondition condition = ECGroupMemberDao.Properties.Belong.eq(keys);
            dao.queryBuilder()
                    .where(condition)
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Both conditions are combined with AND, so only this account's row in this group is removed,
     * and the same account in other groups is kept.
     */
    public void delMember(String keys,String voip){
        if (dao!=null) {
            WhereCondition belongCondition = ECGroupMemberDao.Properties.Belong.eq(keys);
            WhereCondition memberCondition = ECGroupMemberDao.Properties.VoipAccount.eq(voip);

            dao.queryBuilder()
                    .where(belongCondition ,memberCondition)
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * 查询群组中的成员信息
     */
    public List<ECGroupMember> querySubGroupMembers(String groupId, int limit) {
        if(dao ==null) {
            return null;
        }

        WhereCondition whereCondition = ECGroupMemberDao.Properties.Belong.eq(groupId);

        // A limit of zero or below means no limit. For example, limit 5 on a 12-member group
        // returns the 5 rows with the lowest role values.
        if(limit <= 0) {
            return dao.queryBuilder()
                    .where(whereCondition)
                    .orderAsc(ECGroupMemberDao.Properties.Role)
                    .list();
        }else {
            return dao.queryBuilder()
                    .where(whereCondition)
                    .limit(limit)
                    .orderAsc(ECGroupMemberDao.Properties.Role)
                    .list();
        }
    }

    /**
     * 获取去掉自己以外的群组联系人游标数据集
     */
    public Cursor querySubAll(String groupId, int limit) {
        return querySubAll(false, groupId, null, limit);
    }

    /**
     * 获取群组联系人游标数据集（可选的是否包含自己）
     * @param isNeedSelf true 表示需要包含自己，否则去掉自己
     * @param limit 控制游标数量，0的话表示不做控制
     */
    public Cursor querySubAll(boolean isNeedSelf, String groupId, int limit) {
        return querySubAll(isNeedSelf, groupId, null, limit);
    }

    /**
     * 获取群组联系人游标数据集（可选的是否包含自己）
     */
    public Cursor querySubAll(boolean isNeedSelf, String groupId, String keyword, int limit) {
        if(dao == null) {
            return null;
        }
        String selfVoip = AppMgr.getUserId();
        // Result columns by index are 0 account, 1 name, 2 URL and 3 role. The LEFT JOIN keeps
        // members without an employee row, giving them null name and URL. Inside the keyword
        // clause AND binds tighter than OR, so the LIKE tests on the name, Py and account columns
        // are alternatives, and two of them repeat the group test.
        String sql ="SELECT " + "GROUP_MEMBER" + "." + ECGroupMemberDao.Properties.VoipAccount.columnName+ " , "
                + "RXEMPLOYEE" + "." + RXEmployeeDao.Properties.Unm.columnName  + " , " //user name
                + "RXEMPLOYEE" + "." + RXEmployeeDao.Properties.Url.columnName+ " , "
                + "GROUP_MEMBER" + "." + ECGroupMemberDao.Properties.Role.columnName
                + " FROM " + "GROUP_MEMBER"

                + " LEFT JOIN " + "RXEMPLOYEE"
                + " ON "+ ECGroupMemberDao.Properties.VoipAccount.columnName +" = "+
                RXEmployeeDao.Properties.Account.columnName
                + " WHERE " + (isNeedSelf?"": ("+GROUP_MEMBER." + ECGroupMemberDao.Properties.VoipAccount.columnName+ " != ? AND "))
                + ECGroupMemberDao.Properties.Belong.columnName +" = ?"
                + (keyword == null?"":(" AND (" + RXEmployeeDao.Properties.Unm.columnName + " LIKE ? OR "
                + ECGroupMemberDao.Properties.Belong.columnName +" = ? AND "
                +RXEmployeeDao.Properties.Py.columnName + " LIKE ? OR "
                + ECGroupMemberDao.Properties.Belong.columnName +" = ? AND "
                + RXEmployeeDao.Properties.Account.columnName + " LIKE ?)"))
                + " ORDER BY " + ECGroupMemberDao.Properties.Role.columnName +" ASC ";

        // the keyword is bound as an argument so quotes in it cannot break the query
        String pattern = "%" + keyword + "%";
        String group = String.valueOf(groupId);
        // Arguments must follow the order of the ? marks: the own account only when it is
        // excluded, then the group id, then pattern, group, pattern, group, pattern when there is
        // a keyword. For example, isNeedSelf false with keyword "li" gives seven values: self, g,
        // %li%, g, %li%, g, %li%.
        List<String> argList = new ArrayList<>();
        if (!isNeedSelf) {
            argList.add(String.valueOf(selfVoip));
        }
        argList.add(group);
        if (keyword != null) {
            argList.add(pattern);
            argList.add(group);
            argList.add(pattern);
            argList.add(group);
            argList.add(pattern);
        }
        String[] args = argList.toArray(new String[argList.size()]);

        // LIMIT goes after ORDER BY, so limit 20 keeps the first 20 rows by role; a limit of 0 or
        // below adds nothing.
        if(limit > 0) {
            sql = sql + " LIMIT " + limit;
        }
        // Logs the SQL text only; the bound values do not appear in the log.
        LogUtil.d(TAG,"querySubAll SQL = " + sql);

        // The cursor is returned open, and the caller must close it.
        return dao.getSession().getDatabase().rawQuery(sql, args);
    }

    public ArrayList<String> queryVoipIds(String groupId){
        if(dao == null) {
            return null;
        }
        // Stays null when the group has no rows, so callers get null rather than an empty list.
        // Empty account values are skipped.
        ArrayList<String> listVoip = null;
        String sql = "SELECT "+ ECGroupMemberDao.Properties.VoipAccount.columnName + " FROM GROUP_MEMBER"
                + " WHERE "+ ECGroupMemberDao.Properties.Belong.columnName +" = ?";
        Cursor cursor = dao.getSession().getDatabase().rawQuery(sql, new String[]{String.valueOf(groupId)});
        if(cursor != null && cursor.getCount()>0){
            listVoip = new ArrayList<>();
            while(cursor.moveToNext()){
                String voip = cursor.getString(0);
                if(!TextUtils.isEmpty(voip)){
                    listVoip.add(voip);
                }
            }
            cursor.close();
        }
        return listVoip;
    }

    /**
     * 获取去掉自己外的其他群成员Cursor
     */
    public Cursor getGroupMembersByCursorExceptSelf(String groupid) {
        return getGroupMembersByCursorExceptSelf(groupid,null);
    }

    /**
     * 获取去掉自己外的其他群成员Cursor，keyword 不参与查询
     */
    public Cursor getGroupMembersByCursorExceptSelf(String groupid, String keyword) {
        if(dao==null)return null;
        Cursor cursor = null;
        String selfVoip = AppMgr.getUserId();
        // Returns column 0 account and column 1 role for every member of the group except the
        // current user, sorted by role. The own account is bound first, then the group id. The
        // cursor stays open for the caller to close.
        String sql = "SELECT "+"GROUP_MEMBER."+ ECGroupMemberDao.Properties.VoipAccount.columnName
                + " , " + "GROUP_MEMBER."+ ECGroupMemberDao.Properties.Role.columnName
                + " FROM GROUP_MEMBER WHERE GROUP_MEMBER."+ ECGroupMemberDao.Properties.VoipAccount.columnName +" != ?"
                + " AND " + ECGroupMemberDao.Properties.Belong.columnName +" = ?"
                + " ORDER BY " + ECGroupMemberDao.Properties.Role.columnName +" ASC ";
        cursor = dao.getSession().getDatabase().rawQuery(sql,
                new String[]{String.valueOf(selfVoip), String.valueOf(groupid)});
        return cursor;
    }

}
