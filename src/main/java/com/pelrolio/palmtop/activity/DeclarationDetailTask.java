/*
 * Fetches one declaration on a background thread, by its id and its work, flow, node and form ids,
 * into detailResponse. It then posts DETAIL so the activity's handler reads the reply on its own
 * thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the decoration declaration the screen was opened with. */
class DeclarationDetailTask implements Runnable {
	private final OcrmPendingEActivity activity;

	DeclarationDetailTask(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetDecorationApplicationNew",
				"Id", activity.id, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(OcrmPendingEHandler.DETAIL);
	}
}
