/*
 * Builds and binds the chat row for a received short-video message. buildChatView reuses a
 * recycled view whose tagged holder has this row's type. Otherwise it inflates the incoming video
 * layout and tags it with a SightViewHolder set up for receiving. buildChattingData casts the
 * holder back and passes the message, position and the holder itself to its init. No send state is
 * applied.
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
 * <h>SightVideoRxRow</h>
 */
public class SightVideoRxRow extends BaseChattingRow {
    public SightVideoRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        SightViewHolder sightViewHolder = (SightViewHolder) holder;
        // The holder is given to init as an explicit argument as well as being the object init is
        // called on.
        sightViewHolder.init(context, detail, position, sightViewHolder);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    com.yuntongxun.plugin.im.R.layout.chatting_item_from_video);
            view.setTag(new SightViewHolder(mRowType).initBaseHolder(view, true));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.SIGHT_ROW_RECEIVED.ordinal();
    }
}
