/*
 * Holds the state for handling a finished image send: command type, model, service, context, a
 * success flag set afterwards, and a replay flag. Its two private helpers bring the conversation
 * list table in line with a sent message, updating that conversation's row or creating it if
 * absent. Each helper then broadcasts so the list UI refreshes. The two differ only in the row
 * key, the message type and the broadcast action.
 */
package com.pelrolio.palmtop.utils.images;

import android.content.Context;
import android.content.Intent;

import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.model.BaseModel;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;

/**
 * 发送图片成功的处理
 */
public class SendImageCallbackRunnable implements Runnable {

    /**
     * 消息类型
     */
    private int cmdType;

    /**
     * 数据model
     */
    private BaseModel baseModel;

    /**
     * 主服务
     */
    private MessageService messageService;


    private Context ctx;

    /**
     * 发送状态
     */
    private boolean success;

    /**
     * False unless the five-argument constructor is used.
     */
    private boolean isRePlay;
    /**
     *
     * @param cmdType 消息类型
     * @param baseModel 数据model
     * @param messageService 主服务
     */
    public SendImageCallbackRunnable(Context ctx,int cmdType,BaseModel baseModel,MessageService messageService){
        this.cmdType = cmdType;
        this.baseModel = baseModel;
        this.messageService = messageService;
        this.ctx=ctx;
        isRePlay=false;
    }
    public SendImageCallbackRunnable(Context ctx,int cmdType,BaseModel baseModel,MessageService messageService,boolean isRePlay){
        this.cmdType = cmdType;
        this.baseModel = baseModel;
        this.messageService = messageService;
        this.ctx=ctx;
        this.isRePlay =isRePlay;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
    }

    public void sendMessage(){
    }

    /**
     * 更新人员消息界面列表
     */
    private void updateEmpMessageList(EmpMessage baseModel)
    {
    	// The list row stores the message's receiver as sendImId and its sender as recvImId, the
    	// reverse of the message's own direction, with type 0 for a person conversation.
    	MessageInfo info = new MessageInfo();
    	info.setSendImId(baseModel.getRecvEmpId());
    	info.setRecvImId(baseModel.getSendEmpId());
    	info.setMsgType(0);
		MessageListDB messageListDB = new MessageListDB(ctx);
		// The database stays open from before the lookup until after the update or insert.
		messageListDB.open();
		MessageInfo fetchMsg = messageListDB.fetchMsg(info);
		if (fetchMsg != null) {
			
			fetchMsg.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, baseModel.getMsg()));
			fetchMsg.setSendDate(baseModel.getSendTime());
			// The unread count is reset to 0 on both the update path and the insert path.
			fetchMsg.setMsgNum(0);
			messageListDB.updateMessageInfo(fetchMsg);
		}else {
			MessageInfo messageInfo2 = new MessageInfo();
			messageInfo2.setSendImId(baseModel.getRecvEmpId());
			messageInfo2.setRecvImId(baseModel.getSendEmpId());
			messageInfo2.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, baseModel.getMsg()));
			messageInfo2.setSendDate(baseModel.getSendTime());
			messageInfo2.setMsgNum(0);
		    messageInfo2.setMsgType(0);
			messageListDB.createMessageInfo(messageInfo2);
		}
		messageListDB.close();
		
        /** 发一条广播刷新Ui */
        Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
        // A system-wide broadcast through the Context, unlike the local broadcast that
        // ImageSpanTarget sends.
        ctx.sendBroadcast(intent);
    }

    /**
     * 更新群人员消息界面列表
     */
    private void updateTeamMessageList(TeamMessage baseModel)
    {
    	MessageInfo info = new MessageInfo();
    	// Team rows are keyed by team id as sendImId, the sender's id as recvImId, and type 1.
    	info.setSendImId(baseModel.getTeamId());
    	info.setRecvImId(baseModel.getSendEmpId());
    	info.setMsgType(1);
		MessageListDB messageListDB = new MessageListDB(ctx);
		messageListDB.open();
    	MessageInfo fetchMsg = messageListDB.fetchMsg(info);
		if (fetchMsg != null) {
			fetchMsg.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, baseModel.getMsg()));
			fetchMsg.setSendDate(baseModel.getSendTime());
			fetchMsg.setMsgNum(0);
			messageListDB.updateMessageInfo(fetchMsg);
		}else {
			MessageInfo messageInfo2 = new MessageInfo();
			messageInfo2.setSendImId(baseModel.getTeamId());
			messageInfo2.setRecvImId(baseModel.getSendEmpId());
			messageInfo2.setMsgDetail(ExpressionUtil.getNotificationContent(ctx, baseModel.getMsg()));
			messageInfo2.setSendDate(baseModel.getSendTime());
			messageInfo2.setMsgNum(0);
		    messageInfo2.setMsgType(1);
			messageListDB.createMessageInfo(messageInfo2);
		}
		messageListDB.close();
        /** 发一条广播刷新Ui */
        Intent intent = new Intent("com.pelrolio.palmtop.message_team_ACTION");
        // Team list changes use a broadcast action of their own.
        ctx.sendBroadcast(intent);
    }
}
