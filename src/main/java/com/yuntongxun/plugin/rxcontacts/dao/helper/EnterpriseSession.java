/*
 * Builds and holds the DAO instances for the four enterprise-contact entities once the shared
 * DaoSession supplies their configurations. init registers a listener, and when DaoSession calls
 * it with a config map, each config gets its identity scope set up and a DAO is constructed from
 * it and the session. getSessionDao and setNClear read the fields that this callback fills, so
 * they depend on it having run first. getEntityClass and getSessionDao list entities in the same
 * order: department, employee, owner info, steward.
 */
package com.yuntongxun.plugin.rxcontacts.dao.helper;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.ISession;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartmentDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployeeDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfoDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class EnterpriseSession  implements ISession {

    /**
     * Each DAO is paired with the config it was built from; both stay null until setNDaoSession
     * runs.
     */
    private RXDepartmentDao rxDepartmentDao;
    private DaoConfig rxDepartmentConfig;

    private RXEmployeeDao rxEmployeeDao;
    private DaoConfig rxEmployeeConfig;

    private RXOwnerInfoDao rxOwnerInfoDao;
    private DaoConfig rxOwnerInfoConfig;

    private RXStewardDao rxStewardDao;
    private DaoConfig rxStewardConfig;

    public EnterpriseSession() {
    }

    @Override
    public List<Class> getEntityClass() {
        List<Class> entityClassList = new ArrayList<>();
        entityClassList.add(RXDepartment.class);
        entityClassList.add(RXEmployee.class);
        entityClassList.add(RXOwnerInfo.class);
        entityClassList.add(RXStewardInfo.class);
        return entityClassList;
    }

    @Override
    public List<AbstractDao> getSessionDao() {
        List<AbstractDao> abstractDaosList = new ArrayList<>();
        // The list just copies the current fields, so its elements are null if the listener has
        // not been called yet.
        abstractDaosList.add(rxDepartmentDao);
        abstractDaosList.add(rxEmployeeDao);
        abstractDaosList.add(rxOwnerInfoDao);
        abstractDaosList.add(rxStewardDao);
        return abstractDaosList;
    }

    @Override
    public void init() {
        // The listener goes to a static setter on DaoSession, so init builds nothing itself; the
        // DAOs appear only when DaoSession calls back.
        DaoSession.setDaoSessionListener(new DaoSession.NNDaoSession() {
            @Override
            public void setNDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, DaoSession daoSession) {
                // Each config is dereferenced right after lookup, so the map must hold an entry
                // for all four DAO classes or this callback throws.
                rxDepartmentConfig = daoConfigMap.get(RXDepartmentDao.class);
                rxDepartmentConfig.initIdentityScope(type);
                rxEmployeeConfig = daoConfigMap.get(RXEmployeeDao.class);
                rxEmployeeConfig.initIdentityScope(type);

                rxOwnerInfoConfig = daoConfigMap.get(RXOwnerInfoDao.class);
                rxOwnerInfoConfig.initIdentityScope(type);

                rxStewardConfig = daoConfigMap.get(RXStewardDao.class);
                rxStewardConfig.initIdentityScope(type);

                // Construction comes after every identity scope above has been initialized from
                // the given type.
                rxDepartmentDao = new RXDepartmentDao(rxDepartmentConfig, daoSession);
                rxEmployeeDao = new RXEmployeeDao(rxEmployeeConfig, daoSession);
                rxOwnerInfoDao = new RXOwnerInfoDao(rxOwnerInfoConfig, daoSession);
                rxStewardDao = new RXStewardDao(rxStewardConfig, daoSession);
            }

            @Override
            public void setNClear() {
                // Clears the cached entities in each identity scope; the configs are only set by
                // setNDaoSession, so this needs that callback to have run.
                rxDepartmentConfig.getIdentityScope().clear();
                rxEmployeeConfig.getIdentityScope().clear();
                rxOwnerInfoConfig.getIdentityScope().clear();
                rxStewardConfig.getIdentityScope().clear();
            }
        });
    }

}
