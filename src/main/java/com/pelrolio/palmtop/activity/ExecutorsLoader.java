/*
 * Asks for executors by managerId, sent as ManagementId along with the user id, then stores the
 * reply in executorsResponse and posts EXECUTORS.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who may receive the application. */
class ExecutorsLoader implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	ExecutorsLoader(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorsResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors", "ManagementId", activity.managerId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.EXECUTORS);
	}
}
