/*
 * Fetches the decoration application for orderId with the work, flow and node keys and formId sent
 * as FId, stores the reply in detailResponse, then posts DETAIL to the activity's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the decoration application the form was opened with. */
class DetailLoader2 implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	DetailLoader2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetDecorationApplicationNew", "Id", activity.orderId,
				"WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.formId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.DETAIL);
	}
}
