package com.pelrolio.palmtop.activity;

/** Loads the people who can approve the application's next step. */
class FetchApproversTask implements Runnable {
	private final OcrmPendingIActivity activity;

	FetchApproversTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.usersJson = PendingCall.send(activity, activity.userId, "OCRM/Order/CRM_GetApprovers", "Id", activity.id, "NodeId", activity.nodeId);
		activity.handler.sendEmptyMessage(IActivityHandler.USERS);
	}
}
