package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 处理等级 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBDealGradeClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBDealGradeClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dealGradeList == null || activity.dealGradeList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的处理等级");
			return;
		}
		if (activity.dealGradeSelector == null) activity.dealGradeSelector = new ValueSelector(activity, activity.dealGradeView, activity.dealGradeView, activity.dealGradeList);
		activity.dealGradeSelector.onClick(v);
	}
}
