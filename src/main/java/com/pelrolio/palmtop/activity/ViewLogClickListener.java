/*
 * Opens the log list screen with the activity's process steps serialised as a JSON string in the
 * "data" extra, or shows a toast when there are no steps.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The log button: lists the complaint's earlier handling steps. */
class ViewLogClickListener implements View.OnClickListener {
	private final OcrmPendingBActivity activity;

	ViewLogClickListener(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null array and an empty array both count as having no log.
		if (activity.processObjArr != null && activity.processObjArr.length() > 0) {
			Intent intent = new Intent(activity, OcrmPendingProcessObjListActivity.class);
			intent.putExtra("data", activity.processObjArr.toString());
			activity.startActivity(intent);
		} else {
			CommonUtils.showToast(activity, "无日志");
		}
	}
}
