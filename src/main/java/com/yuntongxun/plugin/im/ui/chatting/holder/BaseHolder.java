/* Views every chatting row has (time, avatar, sender name, send state, burn count-down), kept as the row view's tag. */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;

/**
 * Holds the shared views of a row; initBaseHolder must run before any getter. Subclasses call
 * super.initBaseHolder and then look up their own views, and a field stays null when the row's
 * layout lacks that id, so callers null-check each view.
 */
public class BaseHolder {

    /**
     * A row's buildChatView compares this with its own row type to decide whether a recycled view
     * can be reused.
     */
    protected int type;
    protected View baseView;
    public TextView chattingTime;
    public TextView chattingUser;
    public CheckBox checkBox;
    public View chattingMaskView;
    /**
     * Not set here; subclass initBaseHolder sets it only for sent rows, so on received rows it
     * stays null.
     */
    public ProgressBar progressBar;
    public ImageView uploadState;
    protected ImageView chattingAvatar;
    protected TextView chattingRead;
    protected TextView countDown;

    public BaseHolder(int type) {
        this.type = type;
    }

    /**
     * Returns this so building and tagging can be chained, as in view.setTag(new
     * X(type).initBaseHolder(view)).
     */
    public BaseHolder initBaseHolder(View baseView) {
        this.baseView = baseView;
        chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        chattingUser = (TextView) baseView.findViewById(R.id.chatting_user_tv);
        chattingAvatar = (ImageView) baseView.findViewById(R.id.chatting_avatar_iv);
        checkBox = (CheckBox) baseView.findViewById(R.id.chatting_checkbox);
        uploadState = (ImageView) baseView.findViewById(R.id.chatting_state_iv);
        chattingRead = (TextView) baseView.findViewById(R.id.chatting_read_tv);
        countDown = (TextView) baseView.findViewById(R.id.chatting_count_down_tv);
        return this;
    }

    public int getType() {
        return type;
    }

    public View getBaseView() {
        return baseView;
    }

    public TextView getChattingTime() {
        // A second lookup in case the field is null; this reads baseView, so initBaseHolder must
        // have run first.
        if (chattingTime == null) {
            chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        }
        return chattingTime;
    }

    /**
     * Unlike the time and avatar getters, this one does no fallback lookup and may return null.
     */
    public TextView getChattingUser() {
        return chattingUser;
    }

    public ImageView getChattingAvatar() {
        if (chattingAvatar == null) {
            chattingAvatar = (ImageView) baseView.findViewById(R.id.chatting_avatar_iv);
        }
        return chattingAvatar;
    }

    public TextView getChatting_read() {
        return chattingRead;
    }

    public TextView getCountDown() {
        return countDown;
    }

    public ImageView getChattingState() {
        return uploadState;
    }

    public ProgressBar getUploadProgressBar() {
        return progressBar;
    }

    /**
     * Shows the count-down only on an opened received burn message.
     */
    public void initBurnMsg(ECMessage msg) {
        // Rows whose layout has no count-down view skip the database lookup entirely.
        if (countDown == null) {
            return;
        }
        // The burn state is read from the database by message id, one query per bind, not from the
        // message object.
        UserData.messagType type = DBECMessageTools.getInstance().getMessageType(msg.getMsgId());
        boolean counting = msg.getDirection() == ECMessage.Direction.RECEIVE
                && type == UserData.messagType.BurnMsg_OPEN;
        // Both outcomes are set explicitly so a recycled row never keeps an earlier message's
        // count-down. For example, a sent message stays GONE even when its stored type is
        // BurnMsg_OPEN.
        countDown.setVisibility(counting ? View.VISIBLE : View.GONE);
    }
}
