/*
 * Chat screen presenter that hands both send calls, unchanged, to its own ChattingModel. The only
 * thing it adds is a debug log on the text path.
 */
package com.yuntongxun.plugin.im.presentercore.presenter;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.im.presentercore.model.ChattingModel;
import com.yuntongxun.plugin.im.presentercore.model.IChattingModel;
import com.yuntongxun.plugin.im.presentercore.view.IChattingView;

public class ChattingPresenter extends BasePresenter<IChattingView> {

    private static final String TAG = ".ChattingPresenter";
    /**
     * Created once per presenter and never replaced, so every call from this presenter goes
     * through the same model.
     */
    private IChattingModel chattingModel = new ChattingModel();


    /**
     * 发送文本消息
     *
     * @param msg
     * @param mRecipients
     * @param mIsBurnMode
     * @param mIsFileAssistantSession
     */
    public void handleSendTextMessage(CharSequence msg, String mRecipients, boolean mIsBurnMode, boolean mIsFileAssistantSession,String[] at) {
        // Logs whether a view is attached. Sending proceeds even when mView is null.
        LogUtil.d(TAG, " mView==null " + (mView == null));
        chattingModel.handleSendTextMessage(msg, mRecipients, mIsBurnMode, mIsFileAssistantSession,at);
    }

    /**
     * Passes resend straight through, so the model chooses between a first send and a resend.
     */
    public void sendFileMsg(final ECMessage imageMessageBody, final String mRecipients, final boolean mIsBurnMode, final boolean mIsFileAssistantSession, final boolean resend) {
        chattingModel.sendFileMsg(imageMessageBody, mRecipients, mIsBurnMode, mIsFileAssistantSession, resend);
    }
}
