package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 问题类型 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBProblemTypeClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBProblemTypeClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.problemTypeList == null || activity.problemTypeList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的问题类型");
			return;
		}
		if (activity.problemTypeSelector == null) activity.problemTypeSelector = new ValueSelector(activity, activity.problemTypeView, activity.problemTypeView, activity.problemTypeList);
		activity.problemTypeSelector.onClick(v);
	}
}
