/*
 * Works out the action and sends it with the opinion, extraInfo, house id and both date texts
 * through PendingCall.approve. It keeps the reply in submitJson and signals handler.
 */
package com.pelrolio.palmtop.activity;

/** Sends the application's step: completion (step 99), agree to the chosen approver, transfer, or reject. */
class SubmitOpinionTask implements Runnable {
	/**
	 * Indexed by viewIndex, which must be 0, 1 or 2 unless stepId is 99; for example viewIndex 1
	 * sends "transfer".
	 */
	private static final String[] ACTIONS = {"agree", "transfer", "reject"};
	private final OcrmPendingIActivity activity;

	SubmitOpinionTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Step 99 sends "complete" whatever viewIndex holds.
		String action = activity.stepId == 99 ? "complete" : ACTIONS[activity.viewIndex];
		activity.submitJson = PendingCall.approve(activity, activity.userId, activity.orderType, activity.id, activity.stepId, activity.workId, activity.flowId, activity.nodeId, activity.fId, action,
				activity.approvalAdapter.getOpinion(), activity.extraInfo, "HouseId", activity.houseId,
				"CompletionDate", activity.completionDate.getText().toString(), "ApproveTime", activity.approveTime.getText().toString());
		activity.handler.sendEmptyMessage(IActivityHandler.SUBMITTED);
	}
}
