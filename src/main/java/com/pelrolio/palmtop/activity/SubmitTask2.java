package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.ValueSelector;

/**
 * Sends the acceptance's step: the booking date, or the approval with the eleven check conditions
 * (a condition picked on screen, else its default), the refund, the fee date and the opinion.
 */
class SubmitTask2 implements Runnable {
	private final OcrmPendingGActivity activity;
	private final String action;
	private final String executorId;
	private Runnable other;

	SubmitTask2(PmsCreatWorkActivity activity) {
		this.activity = null;
		this.action = null;
		this.executorId = null;
		this.other = new PmsCreateWorkRequest(activity, PmsCreateWorkHandler.SUBMITTED);
	}

	SubmitTask2(OcrmPendingGActivity activity) {
		this(activity, "agree", null);
	}

	SubmitTask2(OcrmPendingGActivity activity, String action, String executorId) {
		this.activity = activity;
		this.action = action;
		this.executorId = executorId;
	}

	private static String pick(ValueSelector selector, String fallback) {
		return selector != null && selector.getSelectedId() != null ? selector.getSelectedId() : fallback;
	}

	@Override
	public void run() {
		if (other != null) {
			other.run();
			return;
		}
		OcrmPendingGActivity a = activity;
		String opinion = a.approvalAdapter == null ? "" : a.approvalAdapter.getOpinion();
		a.submitJson = PendingCall.approve(a, a.userId, a.orderType, a.orderId, a.stepId, a.workId, a.flowId, a.nodeId, a.fileId,
				action, opinion, executorId, "Predate", a.predateTv.getText().toString(), "RegisterId", a.registerId,
				"HouseId", a.houseId, "Refund", a.refundEt.getText().toString().trim(), "FeeDate", a.feeTv.getText().toString(),
				"OtherText", pick(a.otherTextSelector, a.firstCondId), "Situation1", pick(a.situation1Selector, a.secondCondId),
				"Situation2", pick(a.situation2Selector, a.thirdCondId), "Situation3", pick(a.situation3Selector, a.fourthCondId),
				"Situation4", pick(a.situation4Selector, a.fifthCondId), "Situation5", pick(a.situation5Selector, a.sixthCondId),
				"Situation6", pick(a.situation6Selector, a.seventhCondId), "IsRecFeedback", pick(a.isRecFeedbackSelector, a.eighthCondId),
				"IsRecPass", pick(a.isRecPassSelector, a.ninthCondId), "IsRecPatrol", pick(a.isRecPatrolSelector, a.tenthCondId),
				"IsPledgeRefund", pick(a.isPledgeRefundSelector, a.eleventhCondId));
		a.handler.sendEmptyMessage(ActivityHandler4.SUBMITTED);
	}
}
