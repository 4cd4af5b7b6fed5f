/*
 * Off the main thread, asks for the people of the unit selected in the warranty-unit spinner,
 * keeps the raw reply on the activity and posts WARRANTY_USERS to its handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen warranty unit's people. */
class WarrantyUserLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	WarrantyUserLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.warrantyUserListJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetUnitUser", "UnitID",
				activity.warrantyUnitSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.WARRANTY_USERS);
	}
}
