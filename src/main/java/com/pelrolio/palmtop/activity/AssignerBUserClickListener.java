/*
 * Shows the assignable people, or a toast when there are none.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the house's people (first tap builds the selector, which then owns the field). */
class AssignerBUserClickListener implements View.OnClickListener {
	private final OcrmAssignerBActivity activity;

	AssignerBUserClickListener(OcrmAssignerBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checked on every tap, so nothing opens before the list has loaded or when it came back
		// empty.
		if (activity.users == null || activity.users.isEmpty()) {
			CommonUtils.showToast(activity, "暂无可分配人员");
			return;
		}
		// Built once and reused, so the selector keeps the user's earlier choice between taps.
		if (activity.formHelper == null) {
			activity.formHelper = new ValueSelector(activity, v, activity.assigneeText, activity.users);
		}
		activity.formHelper.onClick(v);
	}
}
