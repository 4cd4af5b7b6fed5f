/* Holder of a short-video (sight) row: the thumbnail to tap for playing, and the video's size. */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.plugin.common.common.utils.FileUtils;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;

import java.io.File;

/**
 * Holds a video row's views. The holder is built by initBaseHolder and bound by init, which reads
 * a video body and wires the tap area to the adapter's listeners.
 */
public class SightViewHolder extends BaseHolder {

    /**
     * The area that receives the row's tap and long tap.
     */
    public View clickArea;
    public ImageView thumbnail;
    public TextView sizeView;

    public SightViewHolder(int type) {
        super(type);
    }

    /**
     * Only the sent layout looks up the upload spinner; for received rows progressBar stays null.
     */
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView);
        clickArea = baseView.findViewById(R.id.chatting_click_area);
        thumbnail = (ImageView) baseView.findViewById(R.id.chatting_content_sv);
        sizeView = (TextView) baseView.findViewById(R.id.chatting_content_itv);
        if (!isReceive) {
            progressBar = (ProgressBar) baseView.findViewById(R.id.uploading_pb);
        }
        return this;
    }

    /** Binds the video: thumbnail from the local file or the server, size, and the tap (tag type 9). */
    public void init(ChattingFragment fragment, ECMessage detail, int position, SightViewHolder holder) {
        // Null messages and bodies that are not video return early, leaving the row as it was.
        if (detail == null || !(detail.getBody() instanceof ECVideoMessageBody)) {
            return;
        }
        ECVideoMessageBody body = (ECVideoMessageBody) detail.getBody();
        String local = body.getLocalUrl();
        // Prefers the local file only if its path is set and the file exists. For example, a path
        // to a deleted file falls back to the thumbnail address, and with neither set the image is
        // left as it was.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            // Glide.with(fragment.getContext()) ties the load to the fragment's context.
            Glide.with(fragment.getContext()).load(new File(local)).into(holder.thumbnail);
        } else if (!TextUtils.isEmpty(body.getThumbnailUrl())) {
            Glide.with(fragment.getContext()).load(body.getThumbnailUrl()).into(holder.thumbnail);
        }
        // The size text is made by FileUtils.formatFileLength from the body's length.
        holder.sizeView.setText(FileUtils.formatFileLength(body.getLength()));
        // Tag type 9 with the position lets the shared click and long-click listeners find this
        // message.
        holder.clickArea.setTag(ViewHolderTag.createTag(detail, 9, position));
        holder.clickArea.setOnClickListener(fragment.getChattingAdapter().getOnClickListener());
        holder.clickArea.setOnLongClickListener(fragment.getChattingAdapter().getOnLongClickListener());
    }
}
