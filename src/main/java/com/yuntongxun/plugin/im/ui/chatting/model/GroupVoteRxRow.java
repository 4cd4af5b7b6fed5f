/*
 * Builds and binds the chat row for a received group-vote message. buildChatView recycles a view
 * whose tagged holder matches this row type. Otherwise it inflates the incoming vote layout and
 * tags it with a GroupVoteViewHolder set up as a receiving holder. buildChattingData casts the
 * holder back and lets it fill itself from the message. Unlike the sending rows, it sets no
 * send-state indicator.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.holder.GroupVoteViewHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

/**
 * <h>GroupVoteRxRow</h>
 */
public class GroupVoteRxRow extends BaseChattingRow {

    public GroupVoteRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        GroupVoteViewHolder gvHolder = (GroupVoteViewHolder) holder;
        // A null message leaves the recycled holder's old content in place.
        if (detail != null) {
            gvHolder.init(context, detail, position);
        }
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_from_groupvote);
            view.setTag(new GroupVoteViewHolder(mRowType).initBaseHolder(view, true));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.GROUP_VATE_ROW_RECEIVED.ordinal();
    }
}
