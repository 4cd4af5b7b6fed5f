package com.pelrolio.palmtop.activity;

/** Loads the people the complaint can be dispatched to in its project. */
class ExecutorLoadTask2 implements Runnable {
	private final OcrmPendingBActivity activity;

	ExecutorLoadTask2(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = PendingBRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors",
				"ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(OrderMessageHandler.EXECUTORS);
	}
}
