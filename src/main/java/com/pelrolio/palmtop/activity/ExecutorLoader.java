package com.pelrolio.palmtop.activity;

/** Loads the people who may handle the complaint in the chosen project. */
class ExecutorLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	ExecutorLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorResponse = BRequest.send(activity, "OCRM/Order/CRM_GetExecutors", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(ActivityHandler.EXECUTORS);
	}
}
