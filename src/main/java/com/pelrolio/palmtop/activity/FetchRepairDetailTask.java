/*
 * Requests the repair order detail with its order, work, flow, node, FId and order-type ids. It
 * stores the reply in historyJson and posts DETAIL for the screen's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the repair order shown on the pending screen. */
class FetchRepairDetailTask implements Runnable {
	private final OcrmPendingCActivity activity;

	FetchRepairDetailTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The arguments after the path are name/value pairs.
		activity.historyJson = ApiRequest.send(activity, activity.userId, "OCRM/Repair/CRM_GetRepairOrderNew",
				"Id", activity.orderId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"FId", activity.fId, "OrderType", activity.orderType);
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.DETAIL);
	}
}
