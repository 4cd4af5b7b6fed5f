/*
 * Fetches the check register for orderId with the work, flow and node keys and fileId sent as FId,
 * stores the reply in detailJson, then posts DETAIL to the activity's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the pending decoration acceptance the screen was opened with. */
class DetailTask implements Runnable {
	private final OcrmPendingGActivity activity;

	DetailTask(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailJson = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetCheckRegisterNew",
				"Id", activity.orderId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fileId);
		activity.handler.sendEmptyMessage(ActivityHandler4.DETAIL);
	}
}
