/*
 * Opens the repair-log screen with the activity's process steps serialised as a JSON string in the
 * "data" extra, or shows a toast when there are no steps.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The log button: lists the repair order's earlier handling steps. */
class ViewLogClickListener2 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	ViewLogClickListener2(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null array and an empty array both count as having no log.
		if (activity.processObjArr != null && activity.processObjArr.length() > 0) {
			Intent intent = new Intent(activity, OcrmPendingCLogsActivity.class);
			intent.putExtra("data", activity.processObjArr.toString());
			activity.startActivity(intent);
		} else {
			CommonUtils.showToast(activity, "无日志");
		}
	}
}
