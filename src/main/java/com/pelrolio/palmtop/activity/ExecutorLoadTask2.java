package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people the complaint can be dispatched to in its project. */
class ExecutorLoadTask2 implements Runnable {
	private final OcrmPendingBActivity activity;

	ExecutorLoadTask2(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors",
				"ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(OrderMessageHandler.EXECUTORS);
	}
}
