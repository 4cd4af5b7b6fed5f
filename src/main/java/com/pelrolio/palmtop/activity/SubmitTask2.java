/*
 * Has two uses. The PmsCreatWorkActivity constructor wraps a PmsCreateWorkRequest, and run just
 * forwards to it. The OcrmPendingGActivity constructors keep an action and executor id, and run
 * sends the acceptance step through PendingCall.approve, then signals handler with
 * ActivityHandler4.SUBMITTED. Each condition sends the selector's pick, or else the activity's
 * default id.
 */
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
	/**
	 * Set only by the PmsCreatWorkActivity constructor, where activity, action and executorId are
	 * null.
	 */
	private Runnable other;

	SubmitTask2(PmsCreatWorkActivity activity) {
		this.activity = null;
		this.action = null;
		this.executorId = null;
		this.other = new PmsCreateWorkRequest(activity, PmsCreateWorkHandler.SUBMITTED);
	}

	/**
	 * Defaults to "agree" with no executor.
	 */
	SubmitTask2(OcrmPendingGActivity activity) {
		this(activity, "agree", null);
	}

	SubmitTask2(OcrmPendingGActivity activity, String action, String executorId) {
		this.activity = activity;
		this.action = action;
		this.executorId = executorId;
	}

	/**
	 * A selector that was never built, or that was built with nothing chosen, yields fallback. For
	 * example, an untouched situation1Selector sends secondCondId as Situation1, since OtherText
	 * takes firstCondId.
	 */
	private static String pick(ValueSelector selector, String fallback) {
		return selector != null && selector.getSelectedId() != null ? selector.getSelectedId() : fallback;
	}

	@Override
	public void run() {
		if (other != null) {
			other.run();
			return;
		}
		// With no approvalAdapter the opinion is sent as an empty string.
		String opinion = activity.approvalAdapter == null ? "" : activity.approvalAdapter.getOpinion();
		activity.submitJson = PendingCall.approve(activity, activity.userId, activity.orderType, activity.orderId, activity.stepId, activity.workId, activity.flowId, activity.nodeId, activity.fileId,
				action, opinion, executorId, "Predate", activity.predateTv.getText().toString(), "RegisterId", activity.registerId,
				"HouseId", activity.houseId, "Refund", activity.refundEt.getText().toString().trim(), "FeeDate", activity.feeTv.getText().toString(),
				"OtherText", pick(activity.otherTextSelector, activity.firstCondId), "Situation1", pick(activity.situation1Selector, activity.secondCondId),
				"Situation2", pick(activity.situation2Selector, activity.thirdCondId), "Situation3", pick(activity.situation3Selector, activity.fourthCondId),
				"Situation4", pick(activity.situation4Selector, activity.fifthCondId), "Situation5", pick(activity.situation5Selector, activity.sixthCondId),
				"Situation6", pick(activity.situation6Selector, activity.seventhCondId), "IsRecFeedback", pick(activity.isRecFeedbackSelector, activity.eighthCondId),
				"IsRecPass", pick(activity.isRecPassSelector, activity.ninthCondId), "IsRecPatrol", pick(activity.isRecPatrolSelector, activity.tenthCondId),
				"IsPledgeRefund", pick(activity.isPledgeRefundSelector, activity.eleventhCondId));
		// Sent after the call whatever it returned; the handler reads submitJson.
		activity.handler.sendEmptyMessage(ActivityHandler4.SUBMITTED);
	}
}
