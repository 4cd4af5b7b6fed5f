package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 被处理人 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBHandlerClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBHandlerClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.nicknameList == null || activity.nicknameList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的被处理人");
			return;
		}
		if (activity.handlerSelector == null) activity.handlerSelector = new ValueSelector(activity, activity.correctHandlerView, activity.correctHandlerView, activity.nicknameList);
		activity.handlerSelector.onClick(v);
	}
}
