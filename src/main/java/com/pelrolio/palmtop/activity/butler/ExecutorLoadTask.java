/*
 * Fits ExecutorLoader to the fire-work form. Its projectId is asked for, the reply lands in
 * executorResponse, and then ButlerFireHandler.EXECUTORS is sent.
 */
package com.pelrolio.palmtop.activity.butler;

/** The executors of the fire-work form's project. */
class ExecutorLoadTask extends ExecutorLoader {
	private final ButlerCreateFireReportingActivity activity;

	ExecutorLoadTask(ButlerCreateFireReportingActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	String projectId() {
		return activity.projectId;
	}

	@Override
	void deliver(String reply) {
		activity.executorResponse = reply;
		activity.handler.sendEmptyMessage(ButlerFireHandler.EXECUTORS);
	}
}
