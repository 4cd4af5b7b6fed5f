/*
 * When the complaint has process entries, opens the log screen and passes them under the extra
 * processLog. A null or empty array shows a short toast instead.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Opens the complaint's process log, or says there is none. */
class ProcessLogListener implements View.OnClickListener {
	private final ButlerHistoryCustomerComplaintsActivity activity;

	ProcessLogListener(ButlerHistoryCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.processObjs != null && activity.processObjs.length() > 0) {
			Intent intent = new Intent(activity, ButlerProcessLogActivity.class);
			// The array travels as its toString text, so the log screen has to parse it back from
			// that string.
			intent.putExtra("processLog", activity.processObjs.toString());
			activity.startActivity(intent);
		} else {
			CommonUtils.showToast(activity, "无日志");
		}
	}
}
