/*
 * Opens the surveyor choice once staff are loaded. Until then, while the list is null or empty, a
 * toast is shown instead.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the surveyor choices (first tap builds the selector, which then owns the field). */
class StaffClickListener implements View.OnClickListener {
	private final AgainstOrderActivity activity;

	StaffClickListener(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.staffList == null || activity.staffList.isEmpty()) {
			CommonUtils.showToast(activity, "暂无勘察人员可选");
			return;
		}
		// Built only on the first tap that finds staff and kept on the activity, so later taps
		// reuse the same selector.
		if (activity.staffHelper == null) {
			activity.staffHelper = new ValueSelector(activity, v, activity.staffTv, activity.staffList);
		}
		activity.staffHelper.onClick(v);
	}
}
