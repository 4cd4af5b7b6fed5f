package com.yuntongxun.plugin.im.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;

/**
 * 融讯红包SDK接口
 * @ClassName OnIMRedPacketListener
 *
 */
public interface OnIMRedPacketListener {
    
    
    /**
     * 开启红包页面
     * @param context
     * @param msg
     * @param isGroupChat
     */
    void onIMOpenRedPacket(FragmentActivity context, ECMessage msg,boolean isGroupChat);
    
    
    /**
     * 初始化群员阻拦红包
     * @param groupId
     */
    void onInitMemberRedPacket(String groupId);
 
    
    /**
     * 发送群红包消息
     * @param context
     * @param data
     * @param recipient
     * @param members
     */
    void onIMSendRedPacketMessage(Context context,Intent data,String recipient,String[] members);
    
    
    /**
     * 配置sdk接口
     * @param context
     * @param appId
     * @param accessToken
     * @param version
     */
    void onIMStartChangeActivity(Context context, String appId, String accessToken, String version);
    
    
    /**
     * Opens a red packet screen from the chatting fragment; requestCode identifies the result when
     * it returns.
     */
    void onIMStartRedPacketActivityForResult(ChattingFragment fragment, JSONObject data, int requestCode);
    
    
    /**
     * The host returns a JSON object for the given message, and the ack variant does the same for
     * ack messages.
     */
    JSONObject onIMIsRedPacketMessage(ECMessage msg);
    
    /**
     * ack message
     * @param msg
     * @return
     */
    JSONObject onIMIsRedPacketAckMessage(ECMessage msg);
}
