/* Row of a sent text message. */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.holder.DescriptionViewHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

/**
 * Builds and binds the bubble row for a sent text message, using a DescriptionViewHolder.
 */
public class DescriptionTxRow extends BaseChattingRow {

    public DescriptionTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        DescriptionViewHolder descHolder = (DescriptionViewHolder) holder;
        // The holder fills the bubble; setMsgState then shows the spinner while the message is
        // SENDING, or the tappable warning if it FAILED.
        descHolder.init(context, detail, position);
        setMsgState(position, descHolder, detail, context.getChattingAdapter().getOnClickListener());
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            // The sent layout is chatting_item_to_text, and initBaseHolder(view, false) sets the
            // holder up as a sent row.
            view = new ChattingItemContainer(inflater, R.layout.chatting_item_to_text);
            view.setTag(new DescriptionViewHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        // Returns the enum position, 3 for DESCRIPTION_ROW_TRANSMIT, not getId() (8).
        return ChattingRowType.DESCRIPTION_ROW_TRANSMIT.ordinal();
    }
}
