package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 考核单位 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class AwardsUnitClickListener implements View.OnClickListener {
	private final PmsPunishSheetActivity activity;

	AwardsUnitClickListener(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.awardsUnitList == null || activity.awardsUnitList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的考核单位");
			return;
		}
		if (activity.awardsUnitSelector == null) activity.awardsUnitSelector = new ValueSelector(activity, activity.awardsUnitView, activity.awardsUnitView, activity.awardsUnitList);
		activity.awardsUnitSelector.onClick(v);
	}
}
