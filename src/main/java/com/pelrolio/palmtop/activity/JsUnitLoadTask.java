/*
 * Background job that asks PMS/MaintenanceRecord/GetConstructionUnit for the units of the selected
 * project, stores the reply in jsUnitListJson and signals JS_UNITS.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the construction units. */
class JsUnitLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	JsUnitLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The projectSpinner value is read on this worker thread when the job runs.
		activity.jsUnitListJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetConstructionUnit", "OwnerUnitID",
				activity.projectSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.JS_UNITS);
	}
}
