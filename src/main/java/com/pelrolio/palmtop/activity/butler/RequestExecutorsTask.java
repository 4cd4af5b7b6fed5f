package com.pelrolio.palmtop.activity.butler;

/** The people of the management office (named by the pending declaration) it can be handed to. */
class RequestExecutorsTask extends ExecutorLoader {
	private final ButlerPendingDecorationDeclarationActivity activity;
	private final String managementId;

	RequestExecutorsTask(ButlerPendingDecorationDeclarationActivity activity, String managementId) {
		super(activity);
		this.activity = activity;
		this.managementId = managementId;
	}

	@Override
	String projectId() {
		return activity.projectId;
	}

	@Override
	String managementId() {
		return managementId;
	}

	@Override
	void deliver(String reply) {
		activity.executorsResponse = reply;
		activity.uiHandler.sendEmptyMessage(UiHandler.HANDLERS);
	}
}
