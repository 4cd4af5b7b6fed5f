package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The executor row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class UtilPmsExecutorClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	UtilPmsExecutorClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.executorList == null || activity.executorList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的执行人");
			return;
		}
		if (activity.executorPicker == null)
			activity.executorPicker = new ValueSelector(activity, activity.executorView, activity.executorView, activity.executorList);
		activity.executorPicker.onClick(v);
	}
}
