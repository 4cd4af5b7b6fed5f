/*
 * Looks up stored VoIP user records through one shared helper instance, which resetDao clears so
 * that getInstance builds a new one. The lookup treats one input string as either a mobile number
 * or an account name.
 */
package com.yuntongxun.plugin.login.dao;

import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class DBRXVoipUserInfoTools extends DaoHelper<RXVoipUserInfo> {
    private static DBRXVoipUserInfoTools mInstance;

    private DBRXVoipUserInfoTools(){

    }

    public static DBRXVoipUserInfoTools getInstance() {
        if(mInstance == null) {
            synchronized (DBRXVoipUserInfoTools.class) {
                mInstance = new DBRXVoipUserInfoTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXVoipUserInfo.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }


    /**
     * 根据账号或者手机号码查询用户信息
     */
    public RXVoipUserInfo queryEmployeeByAccountOrMTel(String phone){
        List<RXVoipUserInfo> list;
        try{
            // A null input skips the query and returns null.
            if (phone != null){
                WhereCondition mobileWhere = RXVoipUserInfoDao.Properties.Mobilenum.eq(phone);
                WhereCondition accountWhere = RXVoipUserInfoDao.Properties.Account.eq(phone);
                 // queryOr matches a row if either its mobile number or its account equals the
                 // input. If different rows match, the first one in the list is returned.
                 list = getInstance().queryOr(mobileWhere, accountWhere);
                if (null != list && list.size() > 0){
                    return list.get(0);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
