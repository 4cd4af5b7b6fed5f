package com.yuntongxun.plugin.im.manager;

import android.content.Context;

/**
 * IMPluginManager always calls onStart before any onFailed when creating groups.
 */
public interface OnCreateGroupStateListener {
	
    /**
     * 回调开始创建群
     */
    void onStart();

    /**
     * 回调创建群成功，返回群id
     * @param context
     * @param groupId
     */
    void onSuccess(Context context, String groupId);

    /**
     * 回调创建群失败
     */
    void onFailed();

}
