/*
 * Opens a picker over the executors loaded onto the activity, or warns when none are loaded.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** The executor field: picks one of the loaded executors. */
class PaiExecutorClickListener implements View.OnClickListener {
	private final PaiExecutorActivity activity;

	PaiExecutorClickListener(PaiExecutorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.executors == null || activity.executors.isEmpty()) {
			CommonUtils.showToast(activity, "没有可选的执行人");
			return;
		}
		// A fresh picker is built on each click and kept, because the submit button reads its
		// selected id.
		activity.popupHelper = new ValueSelector(activity, v, activity.executorText, activity.executors);
		activity.popupHelper.onClick(v);
	}
}
