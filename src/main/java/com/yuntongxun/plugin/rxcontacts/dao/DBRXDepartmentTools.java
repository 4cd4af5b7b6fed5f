/*
 * Wraps the RXDepartment greenDAO table in a lazily created singleton built on DaoHelper, which
 * supplies the dao and the query, insert, delete and deleteAll calls used here. resetDao clears
 * the static field, so the next getInstance builds a fresh helper. Lookups return entity lists or
 * Cursors that the caller must close. Some methods reach into DBRXEmployeeTools to count or clear
 * employees together with departments.
 */
package com.yuntongxun.plugin.rxcontacts.dao;

import android.database.Cursor;

import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartmentDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBRXDepartmentTools extends DaoHelper<RXDepartment>{

    private static DBRXDepartmentTools mInstance;

    private DBRXDepartmentTools(){
    }

    public static DBRXDepartmentTools getInstance() {
        if (mInstance == null) {
            synchronized (DBRXDepartmentTools.class) {
                mInstance = new DBRXDepartmentTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao(){
        return DaoMasterHelper.getInstance().getDao(RXDepartment.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }


    /**
     * Returns a cursor over departments whose Dpid is -1, or null when there is no dao; the caller
     * closes it.
     */
    public Cursor getNullCursor(){
        if(getDao() == null ){
            return null;
        }else{
            QueryBuilder qb = getDao().queryBuilder().where(RXDepartmentDao.Properties.Dpid.eq(-1));
            return qb.buildCursor().query();
        }
    }
    public List<RXDepartment> queryDepartmentByPid(String pid){
        if(dao == null ){
            return null;
        }else{
            WhereCondition wc = RXDepartmentDao.Properties.Dpid.eq(pid);
            // Rows with an empty Dnm are left out; null is returned only when the dao field is
            // unset.
            WhereCondition wc1 = RXDepartmentDao.Properties.Dnm.notEq("");
            return dao.queryBuilder().where(wc).where(wc1).list();
        }
    }

    public Cursor getDepCursor(int pid){
        // One fixed Did is left out of every result; the remaining children of pid are sorted by
        // Order ascending.
        WhereCondition wc1 = RXDepartmentDao.Properties.Did.notEq("100122");
        if(getDao() == null ){
            return null;
        }else{
            QueryBuilder qb = getDao().queryBuilder().where(RXDepartmentDao.Properties.Dpid.eq(pid),wc1).orderAsc(RXDepartmentDao.Properties.Order);
            return qb.buildCursor().query();
        }
    }

    public RXDepartment queryDepartment(String departmentId){
        List<RXDepartment> department = null;
        WhereCondition condWhere = RXDepartmentDao.Properties.Did.eq(departmentId);
        // Returns the first row matching Did, or null when none matches.
        department = getInstance().query(condWhere);
        if(department.size()>0){
            return department.get(0);
        }
        return null;
    }

    public void insertDepartment(List<RXDepartment> list){
        RXDepartment mDepartment;
        for(int i = 0;i<list.size();i++){
            mDepartment = list.get(i);
            // Type is compared as text, so a type of 2 deletes the row, and any other type, null
            // included, is inserted.
            if("2".equals(""+mDepartment.getType())){
                getInstance().delete(mDepartment);
            }else{
                getInstance().insert(mDepartment,true);
            }
        }
    }




    /**
     * Returns the Dpid of department did through raw SQL limited to one row, or 0 when the
     * department is not stored; the long is narrowed to int on return.
     */
    public int queryDepartmentPreId(int did){
        long result = 0;
        String selectDepSql = "SELECT "+RXDepartmentDao.Properties.Dpid.columnName+" from RXDEPARTMENT WHERE "+RXDepartmentDao.Properties.Did.columnName+" = " +did
                +" limit 1";
        Cursor cursor = getDao().getDatabase().rawQuery(selectDepSql, null);
        if(cursor!= null &&cursor.getCount()>0){
            cursor.moveToFirst();
            result =  cursor.getLong(cursor.getColumnIndex(RXDepartmentDao.Properties.Dpid.columnName));
        }
        if(cursor!=null){
            cursor.close();
        }
        return (int) result;
    }

    /**
     * 获取department ID下的联系人数量
     * @param did
     */
    public void countOfcontactsInPid(String did) {
        DBRXEmployeeTools.getInstance().getCount(did);

    }

    /**
     * Counts employees whose Udid equals did exactly, passing the id as text; for example, 12 is
     * looked up as "12".
     */
    public long countOfcontactsInPid(long did) {
        return DBRXEmployeeTools.getInstance().getCount(String.valueOf(did));
    }


    public void deleteDeparmentAndEmployeeAll(){
        DBRXDepartmentTools.getInstance().deleteAll();
        DBRXEmployeeTools.getInstance().deleteAll();
    }

}
