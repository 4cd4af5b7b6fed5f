package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who may carry out the repair in the chosen project. */
class ExecutorsFetchThread implements Runnable {
	private final OcrmCreatWorkTypeCActivity activity;

	ExecutorsFetchThread(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorsResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(ActivityHandler2.EXECUTORS);
	}
}
