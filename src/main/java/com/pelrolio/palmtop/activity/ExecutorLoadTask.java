package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who may carry out the application of the chosen project. */
class ExecutorLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	ExecutorLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.EXECUTORS);
	}
}
