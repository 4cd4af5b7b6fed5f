/*
 * Sends the order and assign ids, the chosen executor from extraInfo as ExecutorId, the trimmed
 * remark and the step, work, flow, node and form keys, storing the reply in dispatchResponse
 * before posting DISPATCHED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Dispatches the complaint to the executor picked (extraInfo), with the remark. */
class DispatchTask implements Runnable {
	private final OcrmPendingBActivity activity;

	DispatchTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dispatchResponse = ApiRequest.send(activity, activity.userId, "OCRM/Complaint/CRM_AssignComplaintOrderNew",
				"Id", activity.orderId, "AssignId", activity.assignId, "ExecutorId", activity.extraInfo,
				"Remark", activity.remarkEt.getText().toString().trim(), "StepId", activity.stepId,
				"WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(OrderMessageHandler.DISPATCHED);
	}
}
