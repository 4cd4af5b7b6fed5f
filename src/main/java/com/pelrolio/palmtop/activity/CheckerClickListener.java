package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 检查人 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class CheckerClickListener implements View.OnClickListener {
	private final PmsPunishSheetActivity activity;

	CheckerClickListener(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userList == null || activity.userList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的检查人");
			return;
		}
		if (activity.checkerSelector == null) activity.checkerSelector = new ValueSelector(activity, activity.nicknameView, activity.nicknameView, activity.userList);
		activity.checkerSelector.onClick(v);
	}
}
