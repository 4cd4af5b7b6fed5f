/*
 * Fits ExecutorLoader to the new declaration form. It names no project and uses the activity's
 * managerId as the office, and the reply is kept in executorsJson before EXECUTORS is sent.
 */
package com.pelrolio.palmtop.activity.butler;

/** The people the new declaration can be handed to. */
class DetailFetchTask extends ExecutorLoader {
	private final ButlerCreateDecorationDeclarationActivity activity;

	DetailFetchTask(ButlerCreateDecorationDeclarationActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	String projectId() {
		// A null value makes JSONObject.put drop the key, so ProjectId is left out of the request
		// body.
		return null;
	}

	@Override
	String managementId() {
		return activity.managerId;
	}

	@Override
	void deliver(String reply) {
		activity.executorsJson = reply;
		activity.handler.sendEmptyMessage(DetailHandler.EXECUTORS);
	}
}
