/*
 * Holds the views of a preview-message chat row and binds an ECPreviewMessageBody into them.
 * initBaseHolder must run first: it finds the time, user, thumbnail, title, description, checkbox,
 * mask and click-area views. For outgoing rows it also finds the upload state icon and progress
 * bar. init then sets the title and description, tags the click area with the message and
 * position, and attaches the adapter's shared click and long-click listeners. Finally it loads the
 * thumbnail with Glide.
 */
package com.yuntongxun.plugin.im.ui.chatting.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.holder.BaseHolder;

import java.io.File;

public class ShareViewHolder extends BaseHolder {
    public ImageView mThumbImageView;
    public TextView mTitleView;
    public TextView mDescView;
    public View chattingContent;

    public ShareViewHolder(int type) {
        super(type);
    }

    /**
     * The receive flag chooses between the incoming and outgoing layouts. Only outgoing rows look
     * up the state icon and progress bar, so on incoming rows this method leaves those fields
     * unset. type is set to 17 for incoming rows and 16 for outgoing ones.
     */
    public BaseHolder initBaseHolder(View v, boolean receive) {
        super.initBaseHolder(v);
        this.chattingTime = (TextView) v.findViewById(R.id.chatting_time_tv);
        this.chattingUser = (TextView) v.findViewById(R.id.chatting_user_tv);
        this.mThumbImageView = (ImageView) v.findViewById(R.id.chatting_appmsg_thumb_iv);
        this.mTitleView = (TextView) v.findViewById(R.id.chatting_appmsg_top_title_tv);
        this.mDescView = (TextView) v.findViewById(R.id.chatting_appmsg_desc_tv);
        this.checkBox = (CheckBox) v.findViewById(R.id.chatting_checkbox);
        this.chattingMaskView = v.findViewById(R.id.chatting_maskview);

        this.chattingContent = v.findViewById(R.id.chatting_click_area);

        if (receive) {
            type = 17;
        } else {
            uploadState = (ImageView) v.findViewById(R.id.chatting_state_iv);
            progressBar = (ProgressBar) v.findViewById(R.id.uploading_pb);
            type = 16;
        }
        return this;
    }

    public ImageView getThumbImageView() {
        return mThumbImageView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }


    public TextView getDescView() {
        return mDescView;
    }

    public ImageView getChattingState() {
        return uploadState;
    }

    @Override
    public ProgressBar getUploadProgressBar() {
        return progressBar;
    }


    public void init(ChattingFragment context, final ECMessage detail,
                     int position, ShareViewHolder holder) {

        if (null != detail) {
            // 设置tag
            ViewHolderTag holderTag = ViewHolderTag.createTag(detail, 8, position);
            // 解析消息体
            ECPreviewMessageBody body = (ECPreviewMessageBody) detail.getBody();
            holder.getTitleView().setText(body.getTitle());
            holder.getDescView().setText(body.getDescContent());

            View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();

            holder.chattingContent.setTag(holderTag);

            // Click and long-click both use the adapter's single shared listeners, and the per-row
            // data sits in the tag set just above.
            holder.chattingContent.setOnClickListener(listener);
            //item长按监听
            holder.chattingContent.setOnLongClickListener(context.getChattingAdapter().getOnLongClickListener());

            // 缩略图加载
            String url = body.getLocalUrl();
            // An existing local file is preferred. An empty path or a missing file falls through
            // to the remote branch.
            if(!TextUtil.isEmpty(url) && new File(url).exists()) {
                // thumbnail(0.1f) first shows a copy at a tenth of the target size, and the share
                // icon is shown while loading.
                Glide.with(context)
                        .load(body.getLocalUrl()).dontAnimate()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.share_icon)
                        .into(holder.getThumbImageView());
            } else if(body.getUrl() != null) {
                // This branch runs when there is no usable local file but a remote URL is set, and
                // it loads the thumbnail URL rather than the full one. When neither branch
                // applies, the image view is not touched.
                Glide.with(context)
                        .load(body.getThumbnailFileUrl()).dontAnimate()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.share_icon)
                        .into(holder.getThumbImageView());
            }
        }
    }
}
