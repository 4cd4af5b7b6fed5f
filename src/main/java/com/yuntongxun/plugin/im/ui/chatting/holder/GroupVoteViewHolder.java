/*
 * Binds a group-vote chat message to its row. initBaseHolder looks up the row's views once and
 * sets the holder type to 24 for received rows or 25 for sent rows. init then fills the vote
 * image, title and two option texts from fields that IMChattingHelper.getGroupVoteMsgInfo reads
 * out of the message, and wires the vote card to the chatting adapter's click and long-click
 * listeners. init uses views that initBaseHolder finds, so initBaseHolder must run first.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

/**
 * 投票消息holder
 */
public class GroupVoteViewHolder extends BaseHolder {
	private ViewGroup chatting_item;
	private ImageView iv_groupvote;
	private TextView tv_title;
	private TextView cb_option1;
	private TextView cb_option2;
	/**
	 * Vote card view; init hangs the tag and listeners on it, and the image, title and option
	 * views are searched inside it rather than in the whole row.
	 */
	public View gourpvote_content;
	public View chattingContent;// 内容view

	public GroupVoteViewHolder(int type) {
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
		chatting_item = baseView.findViewById(R.id.chatting_item);
		chattingTime = baseView.findViewById(R.id.chatting_time_tv);
		chattingUser = baseView.findViewById(R.id.chatting_user_tv);
		checkBox = baseView.findViewById(R.id.chatting_checkbox);
		chattingMaskView = baseView.findViewById(R.id.chatting_maskview);
		chattingContent = baseView.findViewById(R.id.chatting_content_area);
		gourpvote_content = baseView.findViewById(R.id.gourpvote_content);
		// These lookups go through gourpvote_content, so the card layout itself must contain these
		// ids.
		iv_groupvote = gourpvote_content.findViewById(R.id.iv_groupvote);
		tv_title = gourpvote_content.findViewById(R.id.tv_title);
		cb_option1 = gourpvote_content.findViewById(R.id.cb_option1);
		cb_option2 = gourpvote_content.findViewById(R.id.cb_option2);
		if (isReceive) {
			type = 24;
		} else {
			// Only sent rows look up the state icon and progress bar here; received rows leave
			// them null until the lazy getters below fetch them.
			uploadState = baseView.findViewById(R.id.chatting_state_iv);
			progressBar = baseView.findViewById(R.id.uploading_pb);
			type = 25;
		}
		return this;
	}

	/**
	 * Returns the send-state icon, searching the base view on first use when initBaseHolder ran
	 * for a received row.
	 */
	public ImageView getChattingState() {
		if (uploadState == null) {
			uploadState = getBaseView().findViewById(R.id.chatting_state_iv);
		}
		return uploadState;
	}

	@Override
	public ProgressBar getUploadProgressBar() {
		if (progressBar == null) {
			progressBar = getBaseView().findViewById(R.id.uploading_pb);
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
		// The row and avatar are made visible before the null check, so a null message still shows
		// an empty row with an avatar.
		chatting_item.setVisibility(View.VISIBLE);
		getChattingAvatar().setVisibility(View.VISIBLE);
		if (detail != null) {
			// 投票内容
			ImageLoaderUtils.loadImage(R.drawable.chattingfooter_groupvote_selector, IMChattingHelper.getGroupVoteMsgInfo(detail, "GroupVoting_ImageUrl"), iv_groupvote);
			tv_title.setText(IMChattingHelper.getGroupVoteMsgInfo(detail, "GroupVoting_Title"));
			cb_option1.setText(IMChattingHelper.getGroupVoteMsgInfo(detail, "GroupVoting_Option1"));
			cb_option2.setText(IMChattingHelper.getGroupVoteMsgInfo(detail, "GroupVoting_Option2"));

			// 设置点击事件
			View.OnClickListener itemLister = fragment.getChattingAdapter().getOnClickListener();
			// One listener from the adapter serves every row, so the tag with the message, the
			// number 13 and the position is what ties this card to its message.
			ViewHolderTag tag = ViewHolderTag.createTag(detail, 13, position);
			getGroupVotenContent().setTag(tag);
			getGroupVotenContent().setOnClickListener(itemLister);
			View.OnLongClickListener longItemLister = fragment.getChattingAdapter().getOnLongClickListener();
			getGroupVotenContent().setOnLongClickListener(longItemLister);
		}
	}

	private View getGroupVotenContent() {
		return gourpvote_content;
	}

	@Override
	public void initBurnMsg(ECMessage msg) {
		super.initBurnMsg(msg);
		if (getChatting_read() != null) {
			getChatting_read().setVisibility(View.INVISIBLE);
		}
	}

}
