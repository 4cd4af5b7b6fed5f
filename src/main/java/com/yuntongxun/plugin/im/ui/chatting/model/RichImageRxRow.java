/*
 * Builds and binds the chat row for a received rich-image message. buildChatView recycles a view
 * only when it has a tag whose holder type equals this row's type. Otherwise it inflates the
 * incoming rich-picture layout with a RichImageHolder set up for receiving. buildChattingData
 * hands the message straight to the holder's init.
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
 * <h>RichImageRxRow</h>
 */
public class RichImageRxRow extends BaseChattingRow  {

    public RichImageRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        RichImageHolder imageViewHolder = (RichImageHolder) holder;
        // Binding is left entirely to the holder, and no send state is set for this incoming row.
        imageViewHolder.init(context, detail, position);

    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        // Unlike the other rows here, a view with no tag at all is also rebuilt rather than cast.
        if (null == view || view.getTag() == null  || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater,
                    R.layout.ytx_chatting_item_from_rich_picture);
            view.setTag(new RichImageHolder(mRowType).initBaseHolder(view, true));
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.Rich_IMAGE_ROW_RECEIVED.ordinal();
    }
}
