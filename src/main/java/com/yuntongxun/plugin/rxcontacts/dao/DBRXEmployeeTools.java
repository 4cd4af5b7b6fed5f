/*
 * Reads and writes the RXEmployee greenDAO table through a lazily created singleton built on
 * DaoHelper, and serves contact lookups by account, Mtel, Tel, department and keyword. Department
 * membership sits in the Udid column, either as a single id or as a comma-separated list.
 * Department queries therefore OR an exact match with a LIKE on the id wrapped in commas. Sync
 * data arrives through insertDepartmentNdEmployee, which either bulk-inserts after clearing or
 * applies rows one by one, deleting those whose type is 2. Methods that return a Cursor leave it
 * to the caller to close.
 */
package com.yuntongxun.plugin.rxcontacts.dao;

import android.database.Cursor;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartmentDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployeeDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBRXEmployeeTools extends DaoHelper<RXEmployee>{

    private static DBRXEmployeeTools mInstance;

    private DBRXEmployeeTools(){
    }

    /**
     * Creates a helper only when the static field is null; resetDao clears that field, so a later
     * call builds one against the current dao.
     */
    public static DBRXEmployeeTools getInstance() {
        if (mInstance == null) {
            synchronized (DBRXEmployeeTools.class) {
                mInstance = new DBRXEmployeeTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXEmployee.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /**
     * 获取department ID下的联系人数量
     */
    public long getCount(String did) {
        long count = 0;
        try {
            QueryBuilder<RXEmployee> builder = dao.queryBuilder();
            builder.where(RXEmployeeDao.Properties.Udid.eq(did)).list();
            count = builder.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }



    public List<RXEmployee> queryEmployee(int uid){
        List<RXEmployee> employee = null;
        WhereCondition condWhere = RXEmployeeDao.Properties.Uid.eq(uid);
        employee = getInstance().query(condWhere);
        return employee;
    }

    /**
     * Takes the first row of query(Uid, false) and returns its uid plus one as text; for example,
     * a stored "41" gives "42". An empty table gives "0". The uid must parse as a decimal int, or
     * Integer.parseInt throws.
     */
    public String queryLastUid(){
        String ret;
        List<RXEmployee> employee = null;
        employee = getInstance().query(RXEmployeeDao.Properties.Uid, false);
        if(employee.size()>0){
            RXEmployee mEmployee = employee.get(0);
            String uid = mEmployee.getUid();

            ret = (Integer.parseInt(uid)+1)+"";
        }else{
            ret = "0";
        }
        return ret;
    }

    /**
     * Builds an employee from the VoIP user info and puts a fixed bracketed tag in front of the
     * username. The info's uid is kept when it is present; otherwise the next number from
     * queryLastUid is used.
     */
    public void insertByUserInfo(RXVoipUserInfo mRXVoipUserInfo){
        RXEmployee mEmployee = new RXEmployee();
        mEmployee.setAccount(mRXVoipUserInfo.getAccount());
        mEmployee.setUnm("[业主]"+mRXVoipUserInfo.getUsername());
        mEmployee.setUrl(mRXVoipUserInfo.getPhotourl());
        mEmployee.setSex(mRXVoipUserInfo.getSex());
        mEmployee.setMd5(mRXVoipUserInfo.getUrlmd5());
        String uid = queryLastUid();
        if(mRXVoipUserInfo.getUid()!=null){
            mEmployee.setUid(mRXVoipUserInfo.getUid());
        }else{
            mEmployee.setUid(uid);
        }
        getInstance().insert(mEmployee,true);
    }

    public List<RXEmployee> queryEmployeeByDid(String did){
        List<RXEmployee> employeeSearchResult = null;
        // For did 5 the LIKE pattern is "%,5,%", which matches a Udid such as "3,5,7", while the
        // eq branch matches a Udid of exactly "5". queryOr returns rows that meet either
        // condition.
        WhereCondition wc = RXEmployeeDao.Properties.Udid.like("%,"+did+",%");//联合部门查询
        WhereCondition wc1 = RXEmployeeDao.Properties.Udid.eq(did);
        employeeSearchResult = getInstance().queryOr(wc, wc1);
        return employeeSearchResult;
    }

    /**
     * Same lookup as the String overload, with the int written into the pattern and also compared
     * by eq.
     */
    public List<RXEmployee> queryEmployeeByDid(int did){
        List<RXEmployee> employeeSearchResult = null;
        WhereCondition wc = RXEmployeeDao.Properties.Udid.like("%,"+did+",%");//联合部门查询
        WhereCondition wc1 = RXEmployeeDao.Properties.Udid.eq(did);
        employeeSearchResult = getInstance().queryOr(wc, wc1);
        return employeeSearchResult;
    }


    /**
     * Returns a cursor over the employees of department didPid, using the same exact-or-comma-list
     * match as queryEmployeeByDid. It returns null when the dao is unavailable, and the caller
     * closes the cursor.
     */
    public Cursor getEmpCursor(int didPid){
        if(getDao() == null ){
            return null;
        }else{
            RXClientInfo mClientInfo = UserManager.getClientInfo();
            int clientLevelNum = 0;
            int ownerFlag = 0;
            String clientLevel = mClientInfo.getLevel();
            if(!TextUtil.isEmpty(clientLevel)){
                clientLevelNum = BackwardSupportUtil.getInt(clientLevel, 0);
                ownerFlag = clientLevelNum>=1?clientLevelNum-1:0;
            }
            WhereCondition wc1 = RXEmployeeDao.Properties.Udid.eq(didPid);
            WhereCondition wc2 = RXEmployeeDao.Properties.Udid.like("%,"+didPid+",%");//联合部门查询
            QueryBuilder qb = getDao().queryBuilder().whereOr(wc1,wc2);
            return qb.buildCursor().query();
        }
    }

    /**
     * Applies incremental sync rows in list order: rows of type 2 are deleted and all others are
     * inserted. A null or empty list does nothing.
     */
    private void insertEmpolyee(List<RXEmployee> list){
        if(list != null){
            if(list.size()>0){
                RXEmployee mEmployee;
                for(int i = 0;i<list.size();i++){
                    mEmployee = list.get(i);
                    if("2".equals(""+mEmployee.getType())){
                        getInstance().delete(mEmployee);
                    }else{

                        // Looks up the stored row by Mtel only to log when its md5 differs from
                        // the incoming one; the insert below runs either way.
                        RXEmployee storedEmployee = queryEmployeeByMTel(""+mEmployee.getMtel());
                        if(storedEmployee != null&&storedEmployee.getMd5() != null &&!storedEmployee.getMd5().equals(mEmployee.getMd5())){
                            LogUtil.d(getClass().getName(),"md5 changed ,delete cache " + storedEmployee.getMd5());
                        }
                        // Each insert is wrapped on its own, so a failing row is printed and the
                        // loop moves on to the next one.
                        try {
                            getInstance().insert(mEmployee,true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The same string is matched against both the Mtel and Account columns, so passing an account
     * can also hit an Mtel value. The first match is returned, and any error yields null.
     */
    public RXEmployee queryEmployeeByAccountOrMTel(String phoneNum){
        try {
            if(phoneNum != null){
                WhereCondition condWhere = RXEmployeeDao.Properties.Mtel.eq(phoneNum);
                WhereCondition condWhereAccount = RXEmployeeDao.Properties.Account.eq(phoneNum);
                List<RXEmployee> employeeResult = getInstance().queryOr(condWhere, condWhereAccount);
                if(employeeResult != null ){
                    if(employeeResult.size() >0){
                        return employeeResult.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs a raw join from employees to their department on Udid, filtered by keyword, by level
     * and by UserStatus '1', and ordered by Py ascending. It returns null when the dao is null or
     * the query throws; otherwise the caller must close the cursor.
     */
    public Cursor queryCursor(String keywords,boolean removeOwner,boolean rmeoveSelf){
        if(dao == null ){
            return null;
        }else{
            RXClientInfo mClientInfo = UserManager.getClientInfo();
            int clientLevelNum = 0;
            int ownerFlag = 0;
            String clientLevel = mClientInfo.getLevel();
            // ownerFlag is the client level minus one, floored at 0: level "3" gives 2, and level
            // "0" or an empty level gives 0. A row passes the level test when its level is '10' or
            // at least ownerFlag.
            if(!TextUtil.isEmpty(clientLevel)){
                clientLevelNum = BackwardSupportUtil.getInt(clientLevel, 0);
                ownerFlag = clientLevelNum>=1?clientLevelNum-1:0;
            }

            String sql = " WHERE (RXEMPLOYEE."+RXEmployeeDao.Properties.Unm.columnName+" LIKE ? " +
                    "OR RXEMPLOYEE."+RXEmployeeDao.Properties.Mtel.columnName+" LIKE ? " +
                    "OR RXEMPLOYEE."+RXEmployeeDao.Properties.Py.columnName+" LIKE ? " +
                    "OR RXEMPLOYEE."+RXEmployeeDao.Properties.Fnm.columnName+" LIKE ? " +
                    "OR RXEMPLOYEE."+RXEmployeeDao.Properties.Tel.columnName+" LIKE ? " +
                    ")"+
                    " AND " +
                    "(RXEMPLOYEE."+RXEmployeeDao.Properties.Level.columnName+" = '10' " +
                    "OR RXEMPLOYEE."+RXEmployeeDao.Properties.Level.columnName+" >= '"+ownerFlag+"' )" +
                    " AND RXEMPLOYEE."+RXEmployeeDao.Properties.UserStatus.columnName+" = '1' ";
            // The five LIKE placeholders are bound in the order they appear in the WHERE clause,
            // each as the keyword wrapped in % for a contains match.
            String[] args = new String[]{"%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%"};
            if(removeOwner){
                // Removes rows whose level is '10' from the result.
                sql = sql+" AND RXEMPLOYEE."+RXEmployeeDao.Properties.Level.columnName+" != '10' ";
            }

            if(rmeoveSelf){
                // the current account is bound as a parameter, not concatenated
                sql = sql+" AND RXEMPLOYEE."+RXEmployeeDao.Properties.Account.columnName+" != ? ";
                // The array is rebuilt with the user id as a sixth value, because the Account
                // placeholder comes after the five LIKE placeholders.
                args = new String[]{"%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%", "%" + keywords + "%", String.valueOf(AppMgr.getUserId())};
            }
            String sqlContent = "SELECT * FROM RXEMPLOYEE LEFT OUTER JOIN "
                    +"RXDEPARTMENT"
                    +" ON RXEMPLOYEE."+RXEmployeeDao.Properties.Udid.columnName+
                    " = "
                    +"RXDEPARTMENT"
                    +"."+ RXDepartmentDao.Properties.Did.columnName+sql+" ORDER BY RXEMPLOYEE."+RXEmployeeDao.Properties.Py.columnName+" ASC;";
            try {
                return dao.getSession().getDatabase().rawQuery(sqlContent, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Delegates to queryEmployeeByAccountOrMTel, so a match on Mtel is returned as well.
     */
    public RXEmployee queryEmployeeByAccount(String phoneNum){
        return queryEmployeeByAccountOrMTel(phoneNum);
    }

    public RXEmployee queryEmployeeByMTel(String phoneNum){
        try {
            if(phoneNum != null){
                WhereCondition condWhere = RXEmployeeDao.Properties.Mtel.eq(phoneNum);
                List<RXEmployee> employeeResult = getInstance().query(condWhere);
                if(employeeResult != null ){
                    if(employeeResult.size() >0){
                        return employeeResult.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Matches only the Tel column and returns the first hit. It returns null when nothing matches,
     * the input is null or the query throws.
     */
    public RXEmployee queryEmployeeByTel(String phoneNum){
        try {
            if(phoneNum != null){
                WhereCondition condWhere = RXEmployeeDao.Properties.Tel.eq(phoneNum);
                List<RXEmployee> employeeResult = getInstance().query(condWhere);
                if(employeeResult != null ){
                    if(employeeResult.size() >0){
                        RXEmployee mobile = null;
                        if(condWhere != null){
                            mobile = getInstance().query(condWhere).get(0);
                        }
                        return mobile;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<RXEmployee> loadAllEmployee(){
        List<RXEmployee> list = getInstance().query();
        if(list != null){
            LogUtil.d(" loadAllEmployee  "+list.size());
        }
        return list;
    }

    /**
     * When isClearCache is true, the employee table is emptied and both lists are bulk-inserted.
     * Otherwise departments go through insertDepartment and employees through insertEmpolyee, so
     * type 2 rows are deleted. Null or empty lists are skipped.
     */
    public void insertDepartmentNdEmployee(boolean isClearCache, List<RXDepartment> dlist, List<RXEmployee> mlist){
        if(isClearCache){
            deleteAll();
        }
        if(dlist != null&&dlist.size()>0){
            if(isClearCache){
                DBRXDepartmentTools.getInstance().insert(dlist, true);
            }else{
                DBRXDepartmentTools.getInstance().insertDepartment(dlist);
            }
        }
        if(mlist != null&&mlist.size()>0){
            if(isClearCache){
                getInstance().insert(mlist, true);
            }else{
                insertEmpolyee(mlist);
            }
        }
    }

    /**
     * Runs a contains search over Unm, Mtel, Py, Fnm and Tel and returns rows matching any of the
     * five. Unlike queryCursor, it applies no level or status filter.
     */
    public List<RXEmployee> queryEmployeesBy(String keywords){
        List<RXEmployee> employeeSearchResult = null;
        WhereCondition wc1 = RXEmployeeDao.Properties.Unm.like("%"+keywords+"%");
        WhereCondition wc2 = RXEmployeeDao.Properties.Mtel.like("%"+keywords+"%");
        WhereCondition wc3 = RXEmployeeDao.Properties.Py.like("%"+keywords+"%");
        WhereCondition wc4 = RXEmployeeDao.Properties.Fnm.like("%"+keywords+"%");
        WhereCondition wc5 = RXEmployeeDao.Properties.Tel.like("%"+keywords+"%");
        employeeSearchResult = getInstance().queryOr(wc1, wc2, wc3,wc4,wc5);
        return employeeSearchResult;
    }

    /**
     * Falls back to the given id when no employee matches or the stored Unm is empty.
     */
    public String getDisplayNameByAccount(String userId) {
        RXEmployee member = queryEmployeeByAccount(userId);
        return member == null || TextUtil.isEmpty(member.getUnm()) ? userId
                : member.getUnm();
    }

    /**
     * Uses the same fallback, but the lookup goes through the Tel column.
     */
    public String getDisplayNameByPhoneNum(String userId) {
        RXEmployee member = queryEmployeeByTel(userId);
        return member == null || TextUtil.isEmpty(member.getUnm()) ? userId
                : member.getUnm();
    }
}
