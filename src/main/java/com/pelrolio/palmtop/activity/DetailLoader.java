/*
 * Fetches the complaint order by recordId with the user id and the work, flow, node and form keys,
 * storing the reply in detailResponse before posting DETAIL so the handler reads it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the complaint the screen was opened with. */
class DetailLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	DetailLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Complaint/CRM_GetComplaintOrderNew", "Id", activity.recordId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(ActivityHandler.DETAIL);
	}
}
