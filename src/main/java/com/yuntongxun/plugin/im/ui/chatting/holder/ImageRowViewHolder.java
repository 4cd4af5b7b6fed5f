/*
 * Binds an image chat message to its row and sizes the image view before any bitmap arrives.
 * initBaseHolder finds the views and sets type 1 for received or 2 for sent rows. init sizes the
 * image from dimensions encoded in the message user data, shows the picture unless the message is
 * burn-after-reading, and tags the click area with type 3 and the position before wiring the
 * adapter's listeners. initBurnMsg chooses between the mask container and the real image for burn
 * messages, and the mask forwards its clicks to the click area so both reach one handler.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

public class ImageRowViewHolder extends BaseHolder {
    /**
     * Image view whose layout params initBaseImagRowView rewrites and into which showImageView
     * decodes or loads the picture.
     */
    public ImageView chattingContentIv;

    // 阅后即焚标记蒙版view
    public ImageView maskView;
    /**
     * Shown instead of the image for burn messages; its clicks are replayed on
     * chatting_click_area.
     */
    public View maskViewContainer;

    /**
     * Upload text view, found only for sent rows and null for received ones.
     */
    public TextView uploadingText;

    private static final String TAG = "ImageRowViewHolder";
    /**
     * Area that carries the ViewHolderTag and the adapter's click and long-click listeners.
     */
    public View chatting_click_area;

    public ImageRowViewHolder(int type) {
        super(type);
    }

    /**
     * 初始化及选择初始化哪一个view
     *
     * @param baseView
     * @return
     */
    public BaseHolder initBaseHolder(final View baseView, boolean isReceive) {
        super.initBaseHolder(baseView);
        chattingTime = baseView.findViewById(R.id.chatting_time_tv);
        chattingContentIv = baseView.findViewById(R.id.chatting_content_iv);
        checkBox = baseView.findViewById(R.id.chatting_checkbox);
        chattingMaskView = baseView.findViewById(R.id.chatting_maskview);
        chatting_click_area = baseView.findViewById(R.id.chatting_click_area);

        // Received rows use the download progress bar; sent rows use the upload bar and also look
        // up the upload text.
        if (isReceive) {
            chattingUser = baseView.findViewById(R.id.chatting_user_tv);
            progressBar = baseView.findViewById(R.id.downloading_pb);
            type = 1;
        } else {
            progressBar = baseView.findViewById(R.id.uploading_pb);
            uploadingText = baseView.findViewById(R.id.uploading_tv);
            chattingUser = baseView.findViewById(R.id.chatting_user_tv);
            type = 2;
        }

        maskView = baseView.findViewById(R.id.chatting_content_mask_iv);
        maskViewContainer = baseView.findViewById(R.id.ll_mask);

        return this;
    }

    public void initOnclickListener(ChattingFragment fragment, ViewHolderTag tag) {
        chatting_click_area.setTag(tag);

        View.OnClickListener itemLister = fragment.getChattingAdapter().getOnClickListener();
        this.chatting_click_area.setOnClickListener(itemLister);
        // 注册事件
        View.OnLongClickListener longItemLister = fragment.getChattingAdapter().getOnLongClickListener();
        this.chatting_click_area.setOnLongClickListener(longItemLister);

        // A mask click calls performClick on the click area, so tapping a masked burn image
        // reaches the same adapter handler with the same tag.
        maskViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "maskViewContainer.onClick  performClick of chatting_click_area ");
                chatting_click_area.performClick();
            }
        });
    }


    /**
     * Update the content ImageView. View thumbnail (the initial bitmap) if necessary.
     */
    public void init(ChattingFragment fragment, ECMessage detail, int position) {
        // Sizing runs first so the view already has its final box when a bitmap is set; burn
        // messages get no image here.
        initBaseImagRowView(detail);
        if (!DBECMessageTools.getInstance().isBurnMessage(detail)) {
            showImageView(fragment.getContext(), detail);
        }

        ViewHolderTag tag = ViewHolderTag.createTag(detail, 3, position);

        initOnclickListener(fragment, tag);
    }

    /**
     * 根据usrData初始化 view
     *
     * @param msg
     */
    public void initBaseImagRowView(ECMessage msg) {
        String userData = msg.getUserData();
        if (userData != null) {
            int thumbnailIndex = userData.indexOf("THUMBNAIL://");
            int gifIndex = userData.indexOf(",PICGIF://");
            boolean isGif = userData.contains("PICGIF://true");

            int widthIndex = userData.indexOf("outWidth://");
            int heightIndex = userData.indexOf(",outHeight://");
            int outWidth = 0, outHeight = 0;
            ViewGroup.LayoutParams params = this.chattingContentIv.getLayoutParams();
            if (widthIndex != -1 && heightIndex != -1 && thumbnailIndex != -1) {

                // Base width in dp: 100 for still images and 200 for GIFs, converted to pixels by
                // screen density, e.g. 100 dp at density 3 gives 300 px.
                int def = 100;
                if (isGif) {
                    def = 200;
                }

                int size_gif = def;
                size_gif = Math.round(size_gif * RongXinApplicationContext.getContext().getResources().getDisplayMetrics().density);

                outWidth = DemoUtils.getInt(userData.substring(widthIndex + "outWidth://".length(), heightIndex), size_gif);
                outHeight = DemoUtils.getInt(userData.substring(heightIndex + ",outHeight://".length(), thumbnailIndex - 1), size_gif);
                this.chattingContentIv.setMinimumWidth(size_gif);
                params.width = size_gif;
                int viewWidth = size_gif;
                // 宽为0时不能按比例计算高度
                int viewHeight = outWidth != 0 ? outHeight * viewWidth / outWidth : viewWidth;

                // Tall images are capped at 230 dp and cropped from the center, e.g. at density 3
                // the cap is 690 px, so an 800x2000 image at 300 px wide (750 px) is cut to 690
                // px.
                int MAX_HEIGHT = Math.round(230 * RongXinApplicationContext.getContext().getResources().getDisplayMetrics().density);

                if (viewHeight > MAX_HEIGHT) {
                    viewHeight = Math.round(230 * RongXinApplicationContext.getContext().getResources().getDisplayMetrics().density);
                    this.chattingContentIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // With a zero width the view falls back to a square of the base width.
                if (outWidth != 0) {
                    this.chattingContentIv.setMinimumHeight(viewHeight);
                    params.height = viewHeight;
                } else {
                    this.chattingContentIv.setMinimumHeight(viewWidth);
                    params.height = viewWidth;
                }
                this.chattingContentIv.setLayoutParams(params);
            }
        }
    }

    /**
     * @param context
     * @param detail
     * @return 判断bitmap是否不显示
     */
    public boolean showImageView(Context context, ECMessage detail) {
        // The cast requires an image body. Returns true only for a received message with empty
        // user data, where the picture is left wholly to Glide; every other path returns false.
        ECImageMessageBody body = (ECImageMessageBody) detail.getBody();
        if (detail.getDirection() == ECMessage.Direction.RECEIVE) {
            String userData = detail.getUserData();
            // Empty user data skips local files: Glide loads the remote URL and shows a 20% size
            // thumbnail first.
            if (TextUtils.isEmpty(userData)) {
                LogUtil.d(TAG, "ImageRxRow userData empty,load default...");
                Glide.with(context)
                        .load(body.getRemoteUrl())
                        .thumbnail(0.2F)
                        .into(chattingContentIv);
                return true;
            } else {
                String localurl;
                // Prefers the downloaded file and falls back to the thumbnail path, decoding it at
                // once so a local picture appears before the remote load finishes.
                if (TextUtils.isEmpty(body.getLocalUrl())) {
                    localurl = body.getThumbnailFileUrl();
                } else {
                    localurl = body.getLocalUrl();
                }
                LogUtil.d(TAG, "localurl is " + localurl);
                if (!TextUtils.isEmpty(localurl)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localurl);
                    if (bitmap != null) {
                        LogUtil.d(TAG, "BitmapFactory.decodeFile(localurl) not null ");
                        chattingContentIv.setImageBitmap(bitmap);
                    }

                } else {
                    LogUtil.d(TAG, "localurl.null re downLoadImageThum  ");
                    // With neither path the helper is asked to fetch the thumbnail; the Glide load
                    // below runs in either case.
                    IMChattingHelper.getInstance().downLoadImageThum(detail);
                }
                // dontAnimate turns off Glide's transition, so the remote image replaces the local
                // bitmap without a fade.
                Glide.with(context)
                        .load(body.getRemoteUrl())
                        .dontAnimate()
                        .thumbnail(0.1F)
                        .into(chattingContentIv);
            }
        } else {
            // Sent images come only from the local file; nothing is set when the path is empty or
            // decoding returns null.
            if (!TextUtils.isEmpty(body.getLocalUrl())) {
                Bitmap bitmap = BitmapFactory.decodeFile(body.getLocalUrl());
                if (bitmap != null) {
                    LogUtil.d(TAG, "BitmapFactory.decodeFile(localurl) not null ");
                    chattingContentIv.setImageBitmap(bitmap);
                }
            }
        }
        return false;
    }

    @Override
    public void initBurnMsg(ECMessage msg) {
        super.initBurnMsg(msg);
        // The burn type is read from the database by message id; both the unopened and opened burn
        // states keep the mask over a hidden image, and any other type shows and loads the
        // picture.
        UserData.messagType messageType = DBECMessageTools.getInstance().getMessageType(msg.getMsgId());
        if (messageType == UserData.messagType.BurnMsg
                || messageType == UserData.messagType.BurnMsg_OPEN) {
            maskViewContainer.setVisibility(View.VISIBLE);
            chattingContentIv.setVisibility(View.INVISIBLE);
        } else {
            maskViewContainer.setVisibility(View.INVISIBLE);
            chattingContentIv.setVisibility(View.VISIBLE);
            // No fragment is passed here, so the application context is used for the image load.
            showImageView(RongXinApplicationContext.getContext(), msg);
        }
    }
}
