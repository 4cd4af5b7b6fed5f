/*
 * Builds and sends chat messages through IMChattingHelper, marking them for burn mode or the file
 * assistant session when the flags ask for it. Text messages are built here from the input and
 * sent at once. File messages arrive already built. When IMChattingHelper supplies an
 * ImEncodeAble, they are first encoded on an IO thread and then sent or resent on the Android main
 * thread. If encoding fails or throws, the message is stored locally with status FAILED through
 * DBECMessageTools instead of being sent.
 */
package com.yuntongxun.plugin.im.presentercore.model;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.helper.FileTransferHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.model.ImEncodeAble;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChattingModel implements IChattingModel {


    /**
     * Does nothing for a null msg. The recipient serves as both destination and session id. An
     * exception from the send is caught and only printed, so the caller gets no failure signal.
     */
    public void handleSendTextMessage(CharSequence msg, String mRecipients, boolean mIsBurnMode, boolean mIsFileAssistantSession,String[] at) {
        if (msg != null) {
            // 输入文本框发送消息
            ECMessage model = null;
            model = ECMessage.createECMessage(ECMessage.Type.TXT);
            model.setTo(mRecipients);
            model.setSessionId(mRecipients);
            ECTextMessageBody msgBody = new ECTextMessageBody(msg.toString());
            // The at array is attached to the body as its at-members list.
            msgBody.setAtMembers(at);
            model.setBody(msgBody);
            if (mIsFileAssistantSession) {
                // File assistant sessions take their user data from FileTransferHelper before any
                // burn handling runs.
                model.setUserData(FileTransferHelper.getInstance().formatUserData());
            }
            try {
                // Burn mode sets a fixed push alert text and marks the message for the recipient
                // through setUserData4Burn.
                if (mIsBurnMode) {
                    model.setApsAlert("\u4f60\u6536\u5230\u4e86\u4e00\u6761\u6084\u6084\u8bdd");
                    IMChattingHelper.setUserData4Burn(model, mRecipients);
                }
                IMChattingHelper.getInstance().sendECMessage(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The caller supplies the whole message. Here burn marking runs before the file assistant user
     * data, the reverse of the text path. The resend flag picks reSendECMessage over sendECMessage
     * at both send points.
     */
    @Override
    public void sendFileMsg(final ECMessage imageMessageBody, final String mRecipients, final boolean mIsBurnMode, final boolean mIsFileAssistantSession, final boolean resend) {
        if (mIsBurnMode) {
            //需要在推送预览后面设置内容，该内容为可选内容。
            imageMessageBody.setApsAlert("\u4f60\u6536\u5230\u4e86\u4e00\u6761\u6084\u6084\u8bdd");
            IMChattingHelper.setUserData4Burn(imageMessageBody, mRecipients);
        }
        if (mIsFileAssistantSession) {
            imageMessageBody.setUserData(FileTransferHelper.getInstance().formatUserData());
        }
        final ImEncodeAble imEncodeAble = IMChattingHelper.getInstance().getImEncodeAble();
        // With no encoder, the message goes out directly on the calling thread and skips the
        // encode step.
        if (imEncodeAble == null) {
            if (resend)
                IMChattingHelper.getInstance().reSendECMessage(imageMessageBody);
            else
                IMChattingHelper.getInstance().sendECMessage(imageMessageBody);
            return;
        }
        // encodeFile runs on an IO thread and the send or failure handling runs on the main
        // thread. The returned subscription is not kept, so it cannot be cancelled here.
        Single.just(imageMessageBody).map(new Func1<ECMessage, Boolean>() {
            @Override
            public Boolean call(ECMessage ecMessage) {
                try {
                    // An exception from encoding becomes false, so it takes the local-failure
                    // branch below.
                    return imEncodeAble.encodeFile(ecMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (resend)
                        IMChattingHelper.getInstance().reSendECMessage(imageMessageBody);
                    else
                        IMChattingHelper.getInstance().sendECMessage(imageMessageBody);
                    return;
                }
                // 加密失败，保存为发送失败的本地消息
                imageMessageBody.setSessionId(mRecipients);
                imageMessageBody.setMsgTime(System.currentTimeMillis());
                if (TextUtils.isEmpty(imageMessageBody.getMsgId()))
                    imageMessageBody.setMsgId(System.currentTimeMillis() + "");
                imageMessageBody.setMsgStatus(ECMessage.MessageStatus.FAILED);
                DBECMessageTools.getInstance().insertMessageByLocalTiem(imageMessageBody, true);
            }
        });
    }
}
