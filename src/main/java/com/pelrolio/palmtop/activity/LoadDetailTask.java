/*
 * Sends the screen's id, workId, flowId, nodeId and fId to the fire-application detail endpoint
 * off the main thread. It keeps the reply in detailJson, then posts IActivityHandler.DETAIL for
 * the handler to parse.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the fire-work application the screen was opened with. */
class LoadDetailTask implements Runnable {
	private final OcrmPendingIActivity activity;

	LoadDetailTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailJson = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetFireApplicationDetailNew",
				"Id", activity.id, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(IActivityHandler.DETAIL);
	}
}
