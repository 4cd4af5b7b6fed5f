/*
 * Builds and binds the chat row for a preview message the user sent. buildChatView recycles a view
 * whose tagged holder matches this row's type. Otherwise it inflates the outgoing app-message
 * layout with a ShareViewHolder that also looks up the upload state icon and progress bar.
 * buildChattingData fills the holder from the message, then setMsgState applies the send/failed
 * state using the adapter's shared click listener.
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
 * <h>ShareTxRow</h>
 */
public class ShareTxRow extends BaseChattingRow {
    public ShareTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {

        ShareViewHolder shareHolder = (ShareViewHolder) holder;
        shareHolder.init(context, detail, position, shareHolder);

        View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
        // This runs after init, so the state is set on a holder already bound to this message.
        // init ignores a null message, but this call still runs.
        setMsgState(position, shareHolder, detail, listener);
    }


    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_to_appmsg);
            view.setTag(new ShareViewHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getChatViewType() {
        return ChattingRowType.SHARE_ROW_TRANSMIT.ordinal();
    }
}
