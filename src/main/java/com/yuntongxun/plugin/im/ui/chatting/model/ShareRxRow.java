/*
 * Builds and binds the chat row for a received preview message. buildChatView reuses a recycled
 * view whose tagged holder has this row's type. Otherwise it inflates the incoming app-message
 * layout with a ShareViewHolder set up for receiving, which skips the upload state and progress
 * views. buildChattingData then lets the holder fill its title, description and thumbnail from the
 * message.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

/**
 * <h>ShareRxRow</h>
 *
 */
public class ShareRxRow extends BaseChattingRow {
    public ShareRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        ShareViewHolder shareHolder = (ShareViewHolder) holder;
        // The holder is passed to its own init, which writes to the views of that argument.
        shareHolder.init(context, detail, position, shareHolder);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_from_appmsg);
            view.setTag(new ShareViewHolder(mRowType).initBaseHolder(view, true));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.SHARE_ROW_TRANSMIT.ordinal();
    }
}
