package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads everyone who handles orders, to pass the application on to. */
class FetchUsersTask implements Runnable {
	private final OcrmPendingIActivity activity;

	FetchUsersTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.usersJson = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors", "Id", activity.id);
		activity.handler.sendEmptyMessage(IActivityHandler.USERS);
	}
}
