/*
 * Sends the user id with the order, work, flow, node, form and order-type keys, stores the reply
 * in detailResponse, then posts DETAIL so the handler parses it after the field is assigned.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the repair order the screen was opened with. */
class DetailFetchThread implements Runnable {
	private final OcrmCreatWorkTypeCActivity activity;

	DetailFetchThread(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Repair/CRM_GetRepairOrderNew", "Id", activity.orderId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId, "OrderType", activity.orderType);
		activity.handler.sendEmptyMessage(ActivityHandler2.DETAIL);
	}
}
