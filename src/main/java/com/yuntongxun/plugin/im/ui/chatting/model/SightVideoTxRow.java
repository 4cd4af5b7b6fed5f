/*
 * Builds and binds the chat row for a short-video message the user sent. buildChatView reuses a
 * recycled view whose tagged holder matches this row's type. Otherwise it inflates the outgoing
 * video layout with a SightViewHolder set up for sending. buildChattingData binds the message
 * through the holder and then applies the send/failed state. onProgress passes progress updates to
 * the base row and then checks the message id.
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
 * <h>SightVideoTxRow</h>
 *
 */
public class SightVideoTxRow extends BaseChattingRow {
    /**
     * The message id that onProgress compares against; while it is null, every update passes the
     * check.
     */
    private String msgId;
    public SightVideoTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        SightViewHolder sightViewHolder = (SightViewHolder) holder;
        sightViewHolder.init(context, detail, position, sightViewHolder);

        View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
        setMsgState(position, sightViewHolder, detail, listener);
    }

    @Override
    public void onProgress(String msgId, int total, int progress) {
        // The base handling runs first for every update, before the id check.
        super.onProgress(msgId, total, progress);
        if (this.msgId != null && !this.msgId.equals(msgId)) {
            return;
        }
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_to_video);
            view.setTag(new SightViewHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.SIGHT_ROW_TRANSMIT.ordinal();
    }
}
