/*
 * Sends forwarded messages (text, image, voice, video, web) into a team chat through the
 * MessageService remote interface. Each public send method stamps the given TeamMessage with the
 * current user as sender, the team id, the current time, a fresh message id and the status. It
 * then strips publishID from the JSON payload with messageFormat and hands the message to
 * sendTeamMessageSocket. That method stores the message locally, optionally broadcasts it for
 * resend, and calls the service. Last, it refreshes the team's row in the conversation list and
 * broadcasts a list refresh. The Context, current user and resend flag are fixed at construction
 * and shared by every send.
 */
package com.ralrizo.immessage.other;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.images.TimeUtils;

import java.util.Date;

/**
 * 群聊消息
 */

public class TeamMessageHelper {
    private static final String TAG = "TeamMessageHelper";
    private Context context;
    private User currentUser;
    /**
     * Status stamped on every outgoing message; no shown code changes it from 1.
     */
    private int messageStatus=1;
    /**
     * When true, each sent message is also broadcast locally with action RESEND_MESSAGE_ACTION,
     * carrying the message object itself.
     */
    private boolean isReSendMe;
    private LocalBroadcastManager mLocalBroadcastManager;
    public TeamMessageHelper(Context context,User currentUser,boolean isReSendMe){
        this.context=context;
        this.currentUser=currentUser;
        this.isReSendMe=isReSendMe;
        this.mLocalBroadcastManager=LocalBroadcastManager.getInstance(context);
    }

    /**
     * 发送转发视频消息
     * @param aidl
     * @param teamInfo
     */
    public void sendVideoMessage(MessageService aidl, TeamInfo teamInfo, TeamMessage teamMessage){
        // Unlike the other send methods, this one leaves msgType as the caller set it and resets
        // the load progress to 0.
        teamMessage.setSendEmpId(currentUser.getImId());
        teamMessage.setTeamId(teamInfo.getImTeamId());
        teamMessage.setSendTime(new Date().getTime());
        // The id is overwritten here, so a forwarded message never keeps the id of the message it
        // was copied from.
        teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        teamMessage.setStatus(messageStatus);
        teamMessage.setLoadProccess(0);
        teamMessage.setCurrentUserImId(currentUser.getImId()+"");
        //转发把多余的remote去掉。
        messageFormat(teamMessage,"4");
        LogUtils.i(TAG,"转发视频消息"+teamMessage.toString());
        sendTeamMessageSocket(aidl,teamMessage);
    }

    /**
     * Writes the message to TeamMsgDB before the remote call, so it is stored locally even if the
     * service call fails. Passing tm to putExtra requires TeamMessage to be Parcelable or
     * Serializable.
     */
    private void sendTeamMessageSocket(MessageService aidl,TeamMessage tm) {
        TeamMsgDB db = new TeamMsgDB(context);
        db.createTeamMsg(tm);
        if (isReSendMe){
            Intent intent=new Intent();
            intent.setAction("RESEND_MESSAGE_ACTION");
            intent.putExtra("reMessageBeanTeam",tm);
            mLocalBroadcastManager.sendBroadcast(intent);
        }
        try {
            // A RemoteException is only printed; the local video record is still updated in
            // finally, and the conversation list is refreshed either way.
            aidl.sendMessage(tm, 518);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            db.updateLocalVideo(tm);
        }
        updateMessageList(tm);
    }


    /**
     * 图片文件消息发送
     *
     */

    public void sendImageMessage(MessageService aidl, final TeamInfo teamInfo, final TeamMessage teamMessage) {
        teamMessage.setSendTime(new Date().getTime());
        teamMessage.setStatus(messageStatus);
        teamMessage.setSendEmpId(currentUser.getImId());
        teamMessage.setTeamId(teamInfo.getImTeamId());
        // Types fixed by the send methods: image 2, text 1, voice 3, web 5; video keeps whatever
        // type it arrived with.
        teamMessage.setMsgType(2);
        teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        teamMessage.setCurrentUserImId(currentUser.getImId()+"");
        messageFormat(teamMessage,"2");
        LogUtils.i(TAG,"转发图片消息"+teamMessage.toString());
        sendTeamMessageSocket(aidl,teamMessage);

    }


    /**
     * 文本消息发送
     *
     */

    public void sendTxtMessage(MessageService aidl,TeamInfo teamInfo,TeamMessage teamMessage) {
        teamMessage.setMsgType(1);
        teamMessage.setSendEmpId(currentUser.getImId());
        teamMessage.setTeamId(teamInfo.getImTeamId());
        teamMessage.setSendTime(new Date().getTime());
        teamMessage.setStatus(messageStatus);
        teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        teamMessage.setCurrentUserImId(currentUser.getImId()+"");
        messageFormat(teamMessage,"1");
        LogUtils.i(TAG,"转发文本消息"+teamMessage.toString());
        sendTeamMessageSocket(aidl,teamMessage);
    }



    /**
     * 发送转发语音消息
     *
     */

    public void sendVoiceMessage(MessageService aidl,TeamInfo teamInfo,TeamMessage teamMessage) {
        teamMessage.setMsgType(3);
        teamMessage.setSendEmpId(currentUser.getImId());
        teamMessage.setTeamId(teamInfo.getImTeamId());
        teamMessage.setSendTime(new Date().getTime());
        teamMessage.setStatus(messageStatus);
        teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        teamMessage.setCurrentUserImId(currentUser.getImId()+"");
        messageFormat(teamMessage,"3");
        LogUtils.i(TAG,"转发语音消息"+teamMessage.toString());
        sendTeamMessageSocket(aidl,teamMessage);
    }


    /**
     * 发送转发网页消息
     *
     */

    public void sendWebMessage(MessageService aidl,TeamInfo teamInfo,TeamMessage teamMessage) {
        teamMessage.setMsgType(5);
        teamMessage.setSendEmpId(currentUser.getImId());
        teamMessage.setTeamId(teamInfo.getImTeamId());
        teamMessage.setSendTime(new Date().getTime());
        teamMessage.setStatus(messageStatus);
        teamMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        teamMessage.setCurrentUserImId(currentUser.getImId()+"");
        messageFormat(teamMessage,"5");
        LogUtils.i(TAG,"转发网页消息"+teamMessage.toString());
        sendTeamMessageSocket(aidl,teamMessage);
    }

    /**
     * Keeps one conversation-list row per team, looked up by sendImId = team id, recvImId = sender
     * id and the team message type. An existing row gets the new preview text and send time;
     * otherwise a new row is created with the same values. Either way the unread count is set to
     * 0.
     */
    private void updateMessageList(TeamMessage tm) {
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setSendImId(tm.getTeamId());
        msgInfo.setRecvImId(tm.getSendEmpId());
        msgInfo.setMsgType(MessageInfo.MSG_TYPE_TEAM);
        MessageListDB dbMessageInfo = new MessageListDB(context);
        dbMessageInfo.open();
        MessageInfo existMessage = dbMessageInfo.fetchMsg(msgInfo);
        if (existMessage != null) {
            existMessage.setMsgDetail(ExpressionUtil.getNotificationContent(context, tm.getMsg()));
            existMessage.setSendDate(tm.getSendTime());
            existMessage.setMsgNum(0);
            dbMessageInfo.updateMessageInfo(existMessage);

        } else {
            MessageInfo info = new MessageInfo();
            info.setSendImId(tm.getTeamId());
            info.setRecvImId(tm.getSendEmpId());
            info.setMsgDetail(ExpressionUtil.getNotificationContent(context, tm.getMsg()));
            info.setSendDate(tm.getSendTime());
            info.setMsgNum(0);
            info.setMsgType(MessageInfo.MSG_TYPE_TEAM);
            dbMessageInfo.createMessageInfo(info);
        }
        dbMessageInfo.close();
        //刷新消息列表
        Intent intentListRefresh = new Intent("com.pelrolio.palmtop.message_ACTION");
        mLocalBroadcastManager.sendBroadcast(intentListRefresh);
    }


    /**
     * Parses the JSON payload as MessageBean, clears publishID and writes the re-serialised JSON
     * back into msg. If msg is not valid JSON, the exception is printed and msg stays as it was. A
     * null parse result also leaves it unchanged.
     */
    private void messageFormat(TeamMessage teamMessage,String messageType){
        try {
            MessageBean messageBean = JSON.parseObject(teamMessage.getMsg(), MessageBean.class);
            if (messageBean!=null){
                messageBean.setPublishID(null);
                String msg=JSON.toJSONString(messageBean);
                teamMessage.setMsg(msg);
                LogUtils.i(TAG,"messageFormat:  "+msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
