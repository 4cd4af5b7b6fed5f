package com.yuntongxun.plugin.login.common;

import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;

public interface IUserListener {

    /**
     * 清除聊天记录回调
     */
    interface UserClearChatRecordCallBack{
        /**
         * Called once clearing finishes; it carries no result.
         */
        void onOver();
    }


    /**
     * 清除聊天记录
     * @param back 清除聊天记录后回调
     */
    void onClearChatRecord(UserClearChatRecordCallBack back);

    /**
     * 更新用户信息回调
     * @param client 用户客户端信息
     */
    void onUpdateClientInfo(RXClientInfo client);
}
