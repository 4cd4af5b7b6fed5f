/*
 * Binds a location chat message to its row: a title over a map snapshot with a pin. initBaseHolder
 * finds the views and sets type 10 for received or 11 for sent rows, looking up the state icon and
 * progress bar only for sent ones. init writes the location title, shows the pin and map image
 * only once the message has left the SENDING state, and tags the click area with type 7 and the
 * position before giving it the adapter's listeners. The lazy getters search the base view when
 * initBaseHolder left a view unset.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.plugin.biaoqingmm.EmojiconTextView;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.base.RongXinImageView;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

/**
 * Holder for location sharing.
 * Its view is like this: 地址与地址信息在地图上方,地址bitmap在下方
 * <p>
 * | description	 |
 * |                 |
 * |      map        |
 * |                 |
 */
public class LocationViewHolder extends BaseHolder {
	/**
	 * Found by chatting_location_title in initBaseHolder, while getDescTextView falls back to
	 * chatting_content_itv.
	 */
	private EmojiconTextView descTextView;
	/**
	 * Receives both setImageUrl with the local path and a Glide load of the same file.
	 */
	private RongXinImageView mLocationMapShot;
	// 大头针对应的视图
	public ImageView mLocationPin;

	/**
	 * Click area that gets the tag and both listeners in init.
	 */
	private View chattingContent;// 内容view
	public RelativeLayout relativeLayout;

	public LocationViewHolder(int type) {
		super(type);
	}


	/**
	 * 初始化及选择初始化哪一个view
	 *
	 * @param baseView
	 * @param isReceive
	 * @return
	 */
	public BaseHolder initBaseHolder(final View baseView, boolean isReceive) {
		super.initBaseHolder(baseView);
		chattingTime = baseView.findViewById(R.id.chatting_time_tv);
		chattingUser = baseView.findViewById(R.id.chatting_user_tv);
		descTextView = baseView.findViewById(R.id.chatting_location_title);
		mLocationMapShot = baseView.findViewById(R.id.chatting_location_bg);
		checkBox = baseView.findViewById(R.id.chatting_checkbox);
		chattingMaskView = baseView.findViewById(R.id.chatting_maskview);
		chattingContent = baseView.findViewById(R.id.chatting_click_area);
		relativeLayout = baseView.findViewById(R.id.re_location);
		mLocationPin = baseView.findViewById(R.id.chatting_content_pin);
		if (isReceive) {
			type = 10;
		} else {
			uploadState = baseView.findViewById(R.id.chatting_state_iv);
			progressBar = baseView.findViewById(R.id.chatting_load_progress);
			type = 11;
		}
		return this;
	}

	/**
	 * Returns the title view, searching chatting_content_itv, a different id from the one
	 * initBaseHolder uses, when the field is still null.
	 */
	public EmojiconTextView getDescTextView() {
		if (descTextView == null) {
			descTextView = getBaseView().findViewById(R.id.chatting_content_itv);
		}
		return descTextView;
	}

	public ImageView getChattingState() {
		if (uploadState == null) {
			uploadState = getBaseView().findViewById(R.id.chatting_state_iv);
		}
		return uploadState;
	}

	@Override
	public ProgressBar getUploadProgressBar() {
		if (progressBar == null) {
			progressBar = getBaseView().findViewById(R.id.chatting_load_progress);
		}
		return progressBar;
	}


	/**
	 * 初始化视图
	 *
	 * @param detail
	 * @param position
	 */
	public void init(ChattingFragment fragment, ECMessage detail, int position) {
		if (detail != null) {
			ViewHolderTag tag = ViewHolderTag.createTag(detail, 7, position);
			// The cast requires a location body.
			ECLocationMessageBody locationMessageBody = (ECLocationMessageBody) detail.getBody();
			descTextView.setText(locationMessageBody.getTitle());
			View.OnClickListener itemLister = fragment.getChattingAdapter().getOnClickListener();
			chattingContent.setOnLongClickListener(fragment.getChattingAdapter().getOnLongClickListener());
			// The pin waits for the message to leave SENDING, so a row being sent shows the title
			// alone.
			mLocationPin.setVisibility(detail.getMsgStatus() != ECMessage.MessageStatus.SENDING ? View.VISIBLE : View.GONE);
			// The snapshot needs a local file path and a finished send; otherwise the map image is
			// not set here.
			if (!TextUtil.isEmpty(locationMessageBody.getLocalUrl()) && detail.getMsgStatus() != ECMessage.MessageStatus.SENDING) {
				mLocationMapShot.setImageUrl(locationMessageBody.getLocalUrl());
				Glide.with(fragment)
						.load(locationMessageBody.getLocalUrl())
						.dontAnimate()
						.into(mLocationMapShot);
			}
			// Tag and click listener are set last, and only for a non-null message.
			chattingContent.setTag(tag);
			chattingContent.setOnClickListener(itemLister);
		}
	}
}
