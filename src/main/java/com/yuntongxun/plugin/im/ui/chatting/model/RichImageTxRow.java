/*
 * Builds and binds the chat row for a rich-image message the user sent. buildChatView reuses a
 * recycled view when its tagged holder matches this row's type. Otherwise it inflates the outgoing
 * rich-picture layout with a RichImageHolder created with receive set to false. buildChattingData
 * binds the message through the holder and then applies the send state.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.holder.RichImageHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

/**
 * <h>RichImageTxRow</h>
 *
 */
public class RichImageTxRow extends BaseChattingRow {

    public RichImageTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        RichImageHolder imageViewHolder = (RichImageHolder) holder;
        // detail is not checked for null before init or setMsgState.
        imageViewHolder.init(context, detail, position);

        // setMsgState sets the send/failed state using the adapter's shared click listener,
        // after the message data is bound.
        View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
        setMsgState(position, imageViewHolder, detail, listener);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        // A recycled view of another row type is replaced by a fresh inflate. This keeps the
        // holder cast in buildChattingData in line with the layout it came from.
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    R.layout.ytx_chatting_item_to_rich_picture);
            // Passing false makes the holder an outgoing one.
            view.setTag(new RichImageHolder(mRowType).initBaseHolder(view, false));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.Rich_IMAGE_ROW_RECEIVED.ordinal();
    }
}
