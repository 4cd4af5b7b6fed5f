/*
 * Fetches the receivers of the unit selected in the activity's spinner and stores the reply on the
 * activity. Then it sends ACCEPT_MEN to the activity's handler, so the reply is read where that
 * handler runs.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen construction unit's receivers. */
class AcceptManLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	AcceptManLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.acceptManListJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetUnitUser", "UnitID",
				activity.jsUnitSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.ACCEPT_MEN);
	}
}
