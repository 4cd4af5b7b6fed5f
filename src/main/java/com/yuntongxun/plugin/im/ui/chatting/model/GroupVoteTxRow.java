/*
 * Builds and binds the chat row for a group-vote message the user sent, using the outgoing vote
 * layout and a holder initialised with receive set to false. buildChatView reuses a recycled view
 * only when its tag's holder type equals this row's type. buildChattingData casts the holder and
 * binds the message. It does not call setMsgState, so no send/failed indicator is applied here.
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
 * <h>GroupVoteTxRow</h>
 */
public class GroupVoteTxRow extends BaseChattingRow {

    public GroupVoteTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        GroupVoteViewHolder gvHolder = (GroupVoteViewHolder) holder;
        // A null message is skipped, which leaves whatever the reused holder showed before.
        if (detail != null) {
            gvHolder.init(context, detail, position);
        }
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_to_groupvote);
            view.setTag(new GroupVoteViewHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.GROUP_VATE_ROW_TO.ordinal();
    }
}
