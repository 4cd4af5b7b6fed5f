package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 被处理人 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBPunishUserClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBPunishUserClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userList == null || activity.userList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的被处理人");
			return;
		}
		if (activity.dealUserSelector == null) activity.dealUserSelector = new ValueSelector(activity, activity.punishViewA, activity.punishViewA, activity.userList);
		activity.dealUserSelector.onClick(v);
	}
}
