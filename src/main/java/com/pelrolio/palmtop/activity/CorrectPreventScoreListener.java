package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 不合格扣分 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class CorrectPreventScoreListener implements View.OnClickListener {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventScoreListener(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.scoreList == null || activity.scoreList.isEmpty()) {
			CommonUtils.showToast(activity, "请先选择供方");
			return;
		}
		if (activity.pickerSecond == null) activity.pickerSecond = new ValueSelector(activity, activity.scoreView, activity.scoreView, activity.scoreList);
		activity.pickerSecond.onClick(v);
	}
}
