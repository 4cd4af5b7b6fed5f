/*
 * Builds and binds the chat list row for an emoji message the user sent. buildChatView reuses a
 * recycled row view when its tagged holder has this row's type. Otherwise it inflates the outgoing
 * emoji layout and tags it with a new EmojiViewHolder. buildChattingData then casts that holder
 * back and binds the message and its send state.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.holder.EmojiViewHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

/**
 * <h>EmojiTxRow</h>
 *
 */
public class EmojiTxRow extends BaseChattingRow {
    public EmojiTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;

        // With a null message the holder keeps its earlier content, but the send-state step below
        // still runs.
        if (detail != null) {
            emojiViewHolder.init(context, detail, position);
        }

        final View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
        // 设置发送/发送失败标志
        setMsgState(position, emojiViewHolder, detail, listener);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        // The cast expects each recycled view to carry a BaseHolder tag. A holder of a different
        // row type forces a fresh inflate, so a view built for another layout is not rebound here.
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_to_emoji);
            // Passing false sets the holder up as an outgoing one.
            view.setTag(new EmojiViewHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.EMOJI_ROW_TRANSMIT.ordinal();
    }
}
