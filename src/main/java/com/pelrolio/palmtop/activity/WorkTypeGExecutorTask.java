package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads who can carry out the acceptance in the chosen project. */
class WorkTypeGExecutorTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGExecutorTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors",
				"ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.EXECUTORS);
	}
}
