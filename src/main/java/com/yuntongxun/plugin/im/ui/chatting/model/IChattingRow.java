/*
 * Contract that each chat row type meets: bind a message into a holder at a list position, supply
 * a recycled or newly built row view, and report its view-type number.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;

/**
 * <h>IChattingRow</h>
 */
public interface IChattingRow {


    void buildChattingBaseData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position);

    View buildChatView(LayoutInflater inflater, View view);

    int getChatViewType();
}
