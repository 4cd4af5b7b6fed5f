/*
 * Handles the login module's user events. One event clears all locally stored chat messages and
 * conversations. The other copies a client's edited profile onto the matching employee row and
 * broadcasts that the client info changed.
 */
package com.renvevex.plugin.warp.changcheng.impl;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.login.common.IUserListener;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

/**
 * 用户信息管理类
 */
public class UserImpl implements IUserListener {
    private static UserImpl outInstance;

    private UserImpl() {
    }

    /**
     * Creates the instance only when none exists yet; the constructor is private.
     */
    public static UserImpl getInstance() {
        if (outInstance == null) {
            synchronized (UserImpl.class) {
                outInstance = new UserImpl();
            }
        }
        return outInstance;
    }

    @Override
    public void onClearChatRecord(UserClearChatRecordCallBack callback) {
        // Deletes messages and then conversations before the callback runs, so onOver fires only
        // after both deletions return.
        DBECMessageTools.getInstance().deleteAll();
        DBRXConversationTools.getInstance().deleteAll();
        //完成删除
        callback.onOver();
    }

    @Override
    public void onUpdateClientInfo(RXClientInfo info) {
        // Requires an existing employee row for info's account, since the result is written to
        // directly.
        RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(info.getAccount());
        // Copies signature, photo URL, photo MD5 and username onto the row, and persists it before
        // the broadcast so that receivers read the updated data.
        employee.setSign(info.getSignature());
        employee.setUrl(info.getPhotourl());
        employee.setMd5(info.getPhotomd5());
        employee.setUnm(info.getUsername());
        DBRXEmployeeTools.getInstance().update(employee);
        RongXinApplicationContext.sendBroadcast("com.hisun.laidian.intent.ACTION_INIT_CLIENT_USER_INFO");
    }
}
