/* Common part of every chatting row: time line, sender, avatar, burn state and the send state of outgoing messages. */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.ui.chatting.CountDownManager;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;

/**
 * buildChattingBaseData sets the shared views and the burn state first and calls the subclass's
 * buildChattingData last, so a subclass can still change any shared view.
 */
public abstract class BaseChattingRow implements IChattingRow {

    /**
     * Set by the constructor; each subclass's buildChatView compares it with the recycled holder's
     * getType() to decide whether the view can be reused.
     */
    protected int mRowType;

    public BaseChattingRow(int rowType) {
        mRowType = rowType;
    }

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail);

    protected abstract void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position);

    @Override
    public void buildChattingBaseData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        if (holder.getChattingTime() != null) {
            if (context.getChattingAdapter().isShowTime(detail)) {
                // Rows are recycled, so the time is set to GONE explicitly when the adapter's
                // isShowTime says no.
                holder.getChattingTime().setVisibility(View.VISIBLE);
                holder.getChattingTime().setText(DateUtil.getDateString(detail.getMsgTime(), 2));
            } else {
                holder.getChattingTime().setVisibility(View.GONE);
            }
        }
        boolean received = detail.getDirection() == ECMessage.Direction.RECEIVE;
        if (holder.getChattingUser() != null) {
            // the sender's name is only shown for received messages in a group chat
            if (received && context.isPeerChat()) {
                holder.getChattingUser().setVisibility(View.VISIBLE);
                holder.getChattingUser().setText(IMPluginHelper.initNickName(context.getActivity(), detail.getForm()));
            } else {
                holder.getChattingUser().setVisibility(View.GONE);
            }
        }
        if (holder.getChattingAvatar() != null) {
            // Sent messages show the current user's avatar and received ones the sender's, taken
            // from getForm(); a null account leaves the avatar view untouched.
            String account = received ? detail.getForm() : AppMgr.getUserId();
            if (account != null) {
                IMPluginHelper.initAvatarBindCallBack(context.getActivity(), holder.getChattingAvatar(), account);
            }
        }
        if (holder.checkBox != null) {
            // The checkbox is hidden on every bind.
            holder.checkBox.setVisibility(View.GONE);
        }
        // The burn views are prepared before buildChattingData runs.
        holder.initBurnMsg(detail);
        CountDownManager.getInstance().todoBurnMsgLog(detail, holder);
        buildChattingData(context, holder, detail, position);
    }

    /**
     * Outgoing rows: a spinner while sending, a tappable warning (tag type 4, resend) when sending failed.
     */
    protected void setMsgState(int position, BaseHolder holder, ECMessage detail, View.OnClickListener listener) {
        // Null and received messages return at once, leaving the spinner and state views as they
        // are.
        if (detail == null || detail.getDirection() != ECMessage.Direction.SEND) {
            return;
        }
        ECMessage.MessageStatus status = detail.getMsgStatus();
        if (holder.getUploadProgressBar() != null) {
            // Example: SENDING shows the spinner, while SUCCESS and FAILED hide it; FAILED also
            // shows the warning icon below.
            holder.getUploadProgressBar().setVisibility(status == ECMessage.MessageStatus.SENDING ? View.VISIBLE : View.GONE);
        }
        if (holder.getChattingState() != null) {
            if (status == ECMessage.MessageStatus.FAILED) {
                holder.getChattingState().setImageResource(android.R.drawable.stat_notify_error);
                holder.getChattingState().setVisibility(View.VISIBLE);
                // The tag carries the message and position, so the shared listener knows which
                // message was tapped.
                holder.getChattingState().setTag(ViewHolderTag.createTag(detail, 4, position));
                holder.getChattingState().setOnClickListener(listener);
            } else {
                holder.getChattingState().setVisibility(View.GONE);
                // Clearing the listener stops a recycled row of a message that did not fail from
                // reacting to taps.
                holder.getChattingState().setOnClickListener(null);
            }
        }
    }

    /**
     * Does nothing here.
     */
    public void onProgress(String msgId, int total, int progress) {
    }
}
