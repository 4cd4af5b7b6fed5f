/*
 * Registers the login plugin's two greenDAO entities with the shared session and builds their DAOs
 * once that session exists. init() installs a listener on DaoSession; when the session calls
 * setNDaoSession, the listener takes each entity's DaoConfig from the map, sets up its identity
 * scope and creates the matching DAO. setNClear empties both identity scopes, so it relies on
 * setNDaoSession having stored the configs first. getSessionDao returns the DAO fields as they
 * currently stand, so it returns nulls until the listener has run.
 */
package com.yuntongxun.plugin.login.dao.helper;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ISession;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfoDao;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserSession implements ISession {
    private DaoConfig rXClientInfoConfig;

    private RXClientInfoDao rXClientInfoDao;
    private DaoConfig rXVoipUserInfoConfig;

    private RXVoipUserInfoDao rXVoipUserInfoDao;

    @Override
    public List<Class> getEntityClass() {
        // The entity order here matches the DAO order in getSessionDao.
        List<Class> classList = new ArrayList<>();
        classList.add(RXClientInfo.class);
        classList.add(RXVoipUserInfo.class);
        return classList;
    }

    @Override
    public List<AbstractDao> getSessionDao() {
        List<AbstractDao> daoList = new ArrayList<>();
        daoList.add(rXClientInfoDao);
        daoList.add(rXVoipUserInfoDao);
        return daoList;
    }

    @Override
    public void init() {
        DaoSession.setDaoSessionListener(new DaoSession.NNDaoSession() {
            @Override
            public void setNDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, DaoSession daoSession) {
                // The identity scope is set up on each config before the DAOs are built, so the
                // DAOs are created with configs whose scope is already initialised.
                rXClientInfoConfig = daoConfigMap.get(RXClientInfoDao.class);
                rXClientInfoConfig.initIdentityScope(type);
                rXVoipUserInfoConfig = daoConfigMap.get(RXVoipUserInfoDao.class);
                rXVoipUserInfoConfig.initIdentityScope(type);
                rXClientInfoDao = new RXClientInfoDao(rXClientInfoConfig, daoSession);
                rXVoipUserInfoDao = new RXVoipUserInfoDao(rXVoipUserInfoConfig, daoSession);
            }

            @Override
            public void setNClear() {
                rXClientInfoConfig.getIdentityScope().clear();
                rXVoipUserInfoConfig.getIdentityScope().clear();
            }
        });
    }
}
