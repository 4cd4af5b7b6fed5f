package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who may handle the complaint in the chosen project. */
class ExecutorLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	ExecutorLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(ActivityHandler.EXECUTORS);
	}
}
