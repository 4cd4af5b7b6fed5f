/* Holder of a smiley (emoji) message row: the emoji shown large in the bubble. */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

/**
 * The emoji text goes into the view with id chatting_content_itv, the same id that text rows use.
 */
public class EmojiViewHolder extends BaseHolder {

    public TextView emojiView;

    public EmojiViewHolder(int type) {
        super(type);
    }

    /**
     * Only the sent layout looks up the upload spinner; for received rows progressBar stays null,
     * so setMsgState has no spinner to toggle.
     */
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView);
        emojiView = (TextView) baseView.findViewById(R.id.chatting_content_itv);
        if (!isReceive) {
            progressBar = (ProgressBar) baseView.findViewById(R.id.uploading_pb);
        }
        return this;
    }

    public void init(ChattingFragment fragment, ECMessage detail, int position) {
        // Only a text body sets the emoji text.
        if (detail.getBody() instanceof ECTextMessageBody) {
            emojiView.setText(((ECTextMessageBody) detail.getBody()).getMessage());
        }
        // Tag type 0 with the position lets the adapter's long-click listener find which message
        // was pressed.
        emojiView.setTag(ViewHolderTag.createTag(detail, 0, position));
        emojiView.setOnLongClickListener(fragment.getChattingAdapter().getOnLongClickListener());
    }
}
