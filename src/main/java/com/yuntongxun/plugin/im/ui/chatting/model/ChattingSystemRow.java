/* Row for notices and messages the list has no bubble for: one centred line of text. */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;
import com.yuntongxun.plugin.im.ui.chatting.holder.SystemViewHolder;
import com.yuntongxun.plugin.im.ui.chatting.view.ChattingItemContainer;

public class ChattingSystemRow extends BaseChattingRow {

    public ChattingSystemRow(int rowType) {
        super(rowType);
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage detail) {
        // Returns false, so system rows add no context-menu items.
        return false;
    }

    @Override
    protected void buildChattingData(ChattingFragment context, BaseHolder holder, ECMessage detail, int position) {
        // The cast relies on buildChatView having tagged the view with a SystemViewHolder.
        SystemViewHolder systemHolder = (SystemViewHolder) holder;
        if (detail.getBody() instanceof ECTextMessageBody) {
            systemHolder.mSystemView.setText(((ECTextMessageBody) detail.getBody()).getMessage());
        } else {
            // Bodies other than text show a fixed string resource.
            systemHolder.mSystemView.setText(R.string.chatting_unsupported_message);
        }
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View view) {
        // A recycled view is kept only if its tag, which must be a BaseHolder, has this row's
        // type; otherwise a new view is built.
        if (null == view || ((BaseHolder) view.getTag()).getType() != mRowType) {
            view = new ChattingItemContainer(inflater, R.layout.chatting_item_system);
            SystemViewHolder holder = new SystemViewHolder(mRowType);
            holder.initBaseHolder(view);
            // The system text view is looked up after initBaseHolder, which only finds the shared
            // views.
            holder.mSystemView = (TextView) view.findViewById(R.id.chatting_system_tv);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public int getChatViewType() {
        // Returns the enum position, 4 for SYSTEM_ROW, not getId() (0).
        return ChattingRowType.SYSTEM_ROW.ordinal();
    }
}
