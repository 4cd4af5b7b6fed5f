/*
 * Keeps the current user's listener and a static cached copy of that user's client info, loaded
 * from the local database. The cache is tied to the account returned by AppMgr.getUserId(): a read
 * reloads it when it is empty or belongs to another account. updateClientInfo writes to the
 * database, clears the cache and then notifies the listener, so a getClientInfo call inside the
 * callback reads the new row.
 */
package com.yuntongxun.plugin.login.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;

/**
 * 用户信息管理类
 */
public class UserManager {


    private static final String TAG = "UserManager";
    private static UserManager instance;
    private IUserListener mIUserListener;
    private static RXClientInfo mClientInfo;

    /**
     * Creates the single instance lazily on first use; it only holds the listener, while the
     * client info cache is static.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                instance = new UserManager();
            }
        }
        return instance;
    }

    //设置当前登录用户监听
    public static void setUserListener(IUserListener listener) {
        getInstance().mIUserListener = listener;
    }

    //获取当前用户监听
    public static IUserListener getUserListener() {
        return getInstance().mIUserListener;
    }

    //获取当前用户信息
    public static RXClientInfo getClientInfo() {
        return getClientInfo(true);
    }

    /**
     * With cache true the database is queried only when nothing is cached or the cached account
     * differs from AppMgr.getUserId(); with cache false it is always queried and the result
     * replaces the cache.
     */
    public static RXClientInfo getClientInfo(boolean cache) {
        if (cache) {
            if (mClientInfo == null || !mClientInfo.getAccount().equals(AppMgr.getUserId())) {
                mClientInfo = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
            }
        } else {
            mClientInfo = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
        }
        return mClientInfo;
    }

    /**
     * 更新客户端信息
     */
    public static void updateClientInfo(RXClientInfo newClient) {
        // The database row is updated and the cached mClientInfo is cleared;
        // the next getClientInfo() rereads it.
        DBRXClientInfoTools.getInstance().update(newClient);
        mClientInfo = null;
        if (getUserListener() != null) {
            getUserListener().onUpdateClientInfo(newClient);
        }
    }

    /**
     * 启动更新app
     */
    public static void startUpdater(Context context, String upgradeUrl) {
        // Hands the upgrade address to whichever app handles ACTION_VIEW for that URI.
        Uri uri = Uri.parse(upgradeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

}
