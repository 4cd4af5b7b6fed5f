package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

/** The acceptance form's start data: the user's projects, then the executors it can be handed to. */
class ExecutorListTask extends ExecutorLoader {
	private final ButlerCreateDecorationAcceptanceActivity activity;

	ExecutorListTask(ButlerCreateDecorationAcceptanceActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	String projectId() {
		return activity.projectId;
	}

	@Override
	void deliver(String reply) {
		activity.executorJson = reply;
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.ASSIGNEES);
	}

	@Override
	public void run() {
		activity.projectJson = new ApiRequest("OCRM/Project/CRM_GetProjects", "{}", activity).execute();
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.PROJECTS);
		super.run();
	}
}
