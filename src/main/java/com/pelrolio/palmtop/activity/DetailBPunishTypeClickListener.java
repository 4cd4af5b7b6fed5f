package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The 不合格扣分 row: the first tap makes its pick-one list (which then answers the taps) and opens it. */
class DetailBPunishTypeClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBPunishTypeClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.punishTypeList == null || activity.punishTypeList.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的不合格扣分");
			return;
		}
		if (activity.punishTypeSelector == null) activity.punishTypeSelector = new ValueSelector(activity, activity.punishTypeView, activity.punishTypeView, activity.punishTypeList);
		activity.punishTypeSelector.onClick(v);
	}
}
