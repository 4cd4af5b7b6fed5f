/*
 * Looks up stored client records through one shared helper instance. getInstance creates it on
 * first use, initDao supplies the entity's DAO from DaoMasterHelper, and resetDao drops the
 * instance so the next getInstance builds a new one.
 */
package com.yuntongxun.plugin.login.dao;

import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class DBRXClientInfoTools extends DaoHelper<RXClientInfo> {
    private static DBRXClientInfoTools mInstance;

    private DBRXClientInfoTools(){

    }

    public static DBRXClientInfoTools getInstance() {
        if(mInstance == null) {
            synchronized (DBRXClientInfoTools.class) {
                mInstance = new DBRXClientInfoTools();
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXClientInfo.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /**
     * 根据账号查询用户信息
     */
    public RXClientInfo queryClientInfo(String account){
        // Matches on the account column. If several rows share an account, only the first row of
        // the list is returned; an empty or null list yields null.
        List<RXClientInfo> list = query(RXClientInfoDao.Properties.Account.eq(account));
        if (null != list && list.size() > 0){
            return list.get(0);
        }
        return null;
    }
}
