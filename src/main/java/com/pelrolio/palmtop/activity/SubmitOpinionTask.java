package com.pelrolio.palmtop.activity;

/** Sends the application's step: completion (step 99), agree to the chosen approver, transfer, or reject. */
class SubmitOpinionTask implements Runnable {
	private static final String[] ACTIONS = {"agree", "transfer", "reject"};
	private final OcrmPendingIActivity activity;

	SubmitOpinionTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		OcrmPendingIActivity a = activity;
		String action = a.stepId == 99 ? "complete" : ACTIONS[a.viewIndex];
		a.submitJson = PendingCall.approve(a, a.userId, a.orderType, a.id, a.stepId, a.workId, a.flowId, a.nodeId, a.fId, action,
				a.approvalAdapter.getOpinion(), a.extraInfo, "HouseId", a.houseId,
				"CompletionDate", a.completionDate.getText().toString(), "ApproveTime", a.approveTime.getText().toString());
		a.handler.sendEmptyMessage(IActivityHandler.SUBMITTED);
	}
}
