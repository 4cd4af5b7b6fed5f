/*
 * Image holder that also shows a caption stored in the message user data under the Rich_text key.
 * It reuses the image row's sizing, loading, burn handling and click wiring, but sets type 26 for
 * received or 27 for sent rows and fills the caption right after the image is sized.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

public class RichImageHolder extends ImageRowViewHolder {
	private static final String TAG = ".RichImageHolder";
	public TextView richText;

	public RichImageHolder(int type) {
		super(type);
	}

	@Override
	public ImageRowViewHolder initBaseHolder(View baseView, boolean isReceive) {
		super.initBaseHolder(baseView);
		richText = baseView.findViewById(R.id.rich_txt);
		chattingContentIv = baseView.findViewById(R.id.chatting_content_iv);
		chatting_click_area = baseView.findViewById(R.id.chatting_click_area);
		maskViewContainer = baseView.findViewById(R.id.ll_mask);

		if (isReceive) {
			type = 26;
			progressBar = baseView.findViewById(R.id.downloading_pb);
		} else {
			type = 27;
			progressBar = baseView.findViewById(R.id.uploading_pb);
		}
		return this;
	}

	@Override
	public void init(ChattingFragment fragment, ECMessage detail, int position) {
		initBaseImagRowView(detail);
		if (!DBECMessageTools.getInstance().isBurnMessage(detail)) {
			showImageView(fragment.getContext(), detail);
		}
		ViewHolderTag tag = ViewHolderTag.createTag(detail, 3, position);
		initOnclickListener(fragment, tag);
	}

	@Override
	public void initBaseImagRowView(ECMessage msg) {
		super.initBaseImagRowView(msg);
		// An empty or missing caption leaves the text view as it was.
		String richTxt = UserData.getInstance().getResultByKey(msg.getUserData(), "Rich_text");
		if (!TextUtil.isEmpty(richTxt)) {
			richText.setText(richTxt);
		}
	}
}
