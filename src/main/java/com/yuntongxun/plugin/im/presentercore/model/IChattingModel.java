/*
 * Contract for the chat send model: one method builds and sends a text message, the other sends a
 * prepared message, either as a first send or as a resend.
 */
package com.yuntongxun.plugin.im.presentercore.model;

import com.yuntongxun.ecsdk.ECMessage;

public interface IChattingModel {

    void handleSendTextMessage(CharSequence msg, String mRecipients, boolean mIsBurnMode, boolean mIsFileAssistantSession,String[] at);

    void sendFileMsg(ECMessage imageMessageBody, final String mRecipients, boolean mIsBurnMode, boolean mIsFileAssistantSession, boolean resend);
}
