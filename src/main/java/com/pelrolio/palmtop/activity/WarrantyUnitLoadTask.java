/*
 * Off the main thread, asks for the warranty units of the value selected in the project spinner,
 * keeps the raw reply on the activity and posts WARRANTY_UNITS to its handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the warranty units. */
class WarrantyUnitLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	WarrantyUnitLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.warrantyUnitListJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetMaintenanceUnit", "OwnerUnitID",
				activity.projectSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.WARRANTY_UNITS);
	}
}
