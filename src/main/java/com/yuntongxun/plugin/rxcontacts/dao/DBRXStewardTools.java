/*
 * Keeps RXStewardInfo rows in their greenDAO table through a singleton built on DaoHelper, created
 * after a second null check inside the lock. Both insertSteward overloads look a row up with
 * queryStewardByAccountOrMTel, which matches serviceTel or CustomService. They insert when nothing
 * is found and update the found row otherwise. getStewardCustomService reads the CustomService
 * values back with raw SQL.
 */
package com.yuntongxun.plugin.rxcontacts.dao;

import android.database.Cursor;

import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DBRXStewardTools extends DaoHelper<RXStewardInfo>{
    private static DBRXStewardTools mInstance;

    private DBRXStewardTools() {}

    public static DBRXStewardTools getInstance() {
        if (mInstance == null) {
            synchronized (DBRXStewardTools.class) {
                if(mInstance ==null){
                    mInstance = new DBRXStewardTools();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXStewardInfo.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }


    /**
     * Looks up by service tel. On a match, rx takes the matched row's key and is written over that
     * row.
     */
    public void insertSteward(RXStewardInfo rx){
        // Because the lookup also checks CustomService, a service tel equal to a stored
        // CustomService value also counts as a match.
        RXStewardInfo steward = getInstance().queryStewardByAccountOrMTel(rx.getServiceTel());
        if(steward ==null){
            getInstance().insert(rx,true);
        }else{
            rx.setId(steward.getId());
            getInstance().update(rx);
        }
    }

    public void insertSteward(String serviceTel, String serviceId, String upgorderTel, String upgorderTime){
        // 数据库查询，存在即更新，不存在则新数据插入
        RXStewardInfo steward = getInstance().queryStewardByAccountOrMTel("KF"+serviceId);
        if(steward ==null){
            steward = new RXStewardInfo();
            steward.setUpQueueType(upgorderTel);
            // A blank upgorderTime stores null. Otherwise the trimmed text must be a decimal int,
            // or Integer.parseInt throws before anything is written.
            steward.setServiceUpdateTime(!TextUtil.isEmpty(upgorderTime)?Integer.parseInt(upgorderTime.trim()):null);
            steward.setCustom_service("KF"+serviceId);
            steward.setServiceTel(serviceTel);
            steward.setQueueType(serviceId);
            steward.setFlagUp(1);
            getInstance().insert(steward,true);
        }else{
            // The update path rewrites the same fields as the insert path except serviceTel, which
            // keeps its stored value.
            steward.setUpQueueType(upgorderTel);
            steward.setServiceUpdateTime(!TextUtil.isEmpty(upgorderTime)?Integer.parseInt(upgorderTime.trim()):null);
            steward.setCustom_service("KF"+serviceId);
            steward.setQueueType(serviceId);
            steward.setFlagUp(1);
            getInstance().update(steward);
        }
    }

    /**
     * Returns the first row whose serviceTel or CustomService equals the value; a null input, no
     * match or a query error all give null.
     */
    public RXStewardInfo queryStewardByAccountOrMTel(String phoneNum){
        try {
            if(phoneNum != null){
                WhereCondition condWhere = RXStewardDao.Properties.serviceTel.eq(phoneNum);
                WhereCondition condWhereAccount = RXStewardDao.Properties.CustomService.eq(phoneNum);
                List<RXStewardInfo> stewards = getInstance().queryOr(condWhere, condWhereAccount);
                if(stewards != null ){
                    if(stewards.size() >0){
                        return stewards.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<String> getStewardCustomService(){
        List<String> list = new ArrayList<String>();
        Cursor c = null;
        try {
            // Reads the CustomService column of every row and skips null or empty values. The
            // cursor is closed in finally, and on an error the method returns whatever was
            // collected before it.
            String sql = "SELECT "+RXStewardDao.Properties.CustomService.columnName+" FROM RXSTEWARD";
            c = dao.getDatabase().rawQuery(sql,null);
            if(c.getCount() >0){
                while(c.moveToNext()){
                    String account = c.getString(0);
                    if(!TextUtil.isEmpty(account)){
                        list.add(account);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(c != null){
                c.close();
            }
        }
        return list;
    }
}
