/*
 * Posts the assignment with the order id, assignId, extraText as ExecutorId and the workflow ids.
 * It stores the reply in assignResponse and then tells uiHandler with ASSIGNED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Assigns the repair order to the person picked (extraText). */
class SubmitAssignTask implements Runnable {
	private final OcrmPendingCActivity activity;

	SubmitAssignTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.assignResponse = ApiRequest.send(activity, activity.userId, "OCRM/Repair/CRM_AssignRepairOrderNew",
				"Id", activity.orderId, "AssignId", activity.assignId, "ExecutorId", activity.extraText,
				"StepId", activity.stepId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"FId", activity.fId);
		// Sent after the call whatever it returned. The handler has to read the outcome from
		// assignResponse.
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.ASSIGNED);
	}
}
