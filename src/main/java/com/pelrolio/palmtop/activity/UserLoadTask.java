/*
 * On a worker thread, loads the people for the owner unit currently selected in the project
 * spinner. The JSON is stored in userListJson before USERS is sent, so the handler reads a
 * finished reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the property side's people (principal and follower). */
class UserLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	UserLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userListJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetUsers", "OwnerUnitID",
				activity.projectSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.USERS);
	}
}
