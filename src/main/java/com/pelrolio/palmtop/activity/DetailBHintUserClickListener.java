package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 被检查人 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBHintUserClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBHintUserClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userList == null || activity.userList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的被检查人");
			return;
		}
		if (activity.checkUserSelector == null) activity.checkUserSelector = new ValueSelector(activity, activity.hintUserView, activity.hintUserView, activity.userList);
		activity.checkUserSelector.onClick(v);
	}
}
