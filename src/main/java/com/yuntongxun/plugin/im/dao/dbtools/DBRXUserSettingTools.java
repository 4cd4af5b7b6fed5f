/* Per-conversation settings table helper: one RXUserSetting row per session id (kept in username). */
package com.yuntongxun.plugin.im.dao.dbtools;

import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.bean.RXUserSettingDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class DBRXUserSettingTools extends DaoHelper<RXUserSetting> {

    private static DBRXUserSettingTools mInstance;

    private DBRXUserSettingTools() {
    }

    public static DBRXUserSettingTools getInstance() {
        if (mInstance == null) {
            synchronized (DBRXUserSettingTools.class) {
                if (mInstance == null) {
                    mInstance = new DBRXUserSettingTools();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXUserSetting.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /** The settings row of the session, or a new unsaved one (empty username) when none was saved yet. */
    public RXUserSetting getUserSetting(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        List<RXUserSetting> list = query(RXUserSettingDao.Properties.Username.eq(sessionId));
        return list.isEmpty() ? new RXUserSetting() : list.get(0);
    }

    public long insert(RXUserSetting setting) {
        return insert(setting, false);
    }
}
