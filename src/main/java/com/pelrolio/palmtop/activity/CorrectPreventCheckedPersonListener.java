package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 被检查人 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class CorrectPreventCheckedPersonListener implements View.OnClickListener {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventCheckedPersonListener(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkedPersonList == null || activity.checkedPersonList.isEmpty()) {
			CommonUtils.showToast(activity, "请先选择供方");
			return;
		}
		if (activity.pickerFirst == null) activity.pickerFirst = new ValueSelector(activity, activity.checkedPersonView, activity.checkedPersonView, activity.checkedPersonList);
		activity.pickerFirst.onClick(v);
	}
}
