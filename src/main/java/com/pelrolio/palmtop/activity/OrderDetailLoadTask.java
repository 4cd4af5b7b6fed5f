/*
 * Worker-thread step that fetches the complaint order by orderId along with workId, flowId, nodeId
 * and fId. It keeps the raw reply in historyJson and signals DETAIL to the screen's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the complaint order shown on the pending screen. */
class OrderDetailLoadTask implements Runnable {
	private final OcrmPendingBActivity activity;

	OrderDetailLoadTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.historyJson = ApiRequest.send(activity, activity.userId, "OCRM/Complaint/CRM_GetComplaintOrderNew",
				"Id", activity.orderId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"FId", activity.fId);
		activity.handler.sendEmptyMessage(OrderMessageHandler.DETAIL);
	}
}
