package com.renvevex.plugin.warp.changcheng.impl;

import com.renvevex.plugin.warp.changcheng.WarpManager;
import com.yuntongxun.plugin.common.common.utils.LogUtil;

/**
 * Shared sink for warp service start, app login and IM work-log errors. Each handler writes only
 * the message to the debug log.
 */
public class WarpErrorMsgImpl implements WarpManager.OnStartServiceEventListener, WarpManager.OnAppLoginListener, WarpManager.OnWorkLogByIMListener {
    public static String TAG = "WarpErrorMsgImpl";
    private static WarpErrorMsgImpl instance;
    public static WarpErrorMsgImpl getInstance(){
        if(instance == null){
            synchronized (WarpErrorMsgImpl.class){
                // The second check inside the lock stops a caller that waited on the lock from
                // replacing an instance already made.
                if(instance == null){
                    instance = new WarpErrorMsgImpl();
                }
            }
        }
        return instance;
    }
    @Override
    public void onError(String errorCode, String msg) {
        // errorCode is not written; only msg reaches the log.
        LogUtil.d(TAG,msg);
    }

    @Override
    public void onErrorMsg(String errorCode, String msg) {
        LogUtil.d(TAG,msg);
    }

    @Override
    public void onWorkLogByIm(String errorCode, String msg) {
        LogUtil.d(TAG,msg);
    }
}
