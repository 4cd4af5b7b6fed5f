/*
 * Posts the complaint handling typed into the OcrmPendingBActivity form, together with the order,
 * assignment and workflow identifiers the activity holds. The reply is left in submitResponse, and
 * the handler is then signalled with SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the complaint's handling: analysis, measures, reply time, solution, feedback, types and photos. */
class ComplaintSubmitTask implements Runnable {
	private final OcrmPendingBActivity activity;

	ComplaintSubmitTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Free-text fields are trimmed before sending, but ResponseTime goes exactly as
		// replyTimeTv shows it.
		activity.submitResponse = ApiRequest.send(activity, activity.userId, "OCRM/Complaint/CRM_ProcessComplaintOrderNew",
				"Id", activity.orderId, "AssignId", activity.assignId, "MainType", activity.mainTypeId,
				"SubType", activity.subTypeId, "Analysis", activity.analysisEt.getText().toString().trim(),
				"Solution", activity.solutionEt.getText().toString().trim(),
				"ResponseTime", activity.replyTimeTv.getText().toString(),
				"SlnContent", activity.slnContentEt.getText().toString().trim(),
				"Feedback", activity.feedbackEt.getText().toString().trim(), "Evaluate", activity.evaluate,
				"Attachments", activity.uploadedIdArr, "StepId", activity.stepId, "WorkId", activity.workId,
				"FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		// Sent only after submitResponse is assigned, so the handler reads this reply.
		activity.handler.sendEmptyMessage(OrderMessageHandler.SUBMITTED);
	}
}
