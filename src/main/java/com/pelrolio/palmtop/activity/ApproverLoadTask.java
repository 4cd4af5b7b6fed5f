/*
 * Fetches the approvers for this order and node and keeps the raw reply in approverResponse. It
 * then posts APPROVERS so the screen's handler parses that reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people the declaration can be passed on to. */
class ApproverLoadTask implements Runnable {
	private final OcrmPendingEActivity activity;

	ApproverLoadTask(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.approverResponse = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetApprovers",
				"Id", activity.id, "NodeId", activity.nodeId);
		activity.handler.sendEmptyMessage(OcrmPendingEHandler.APPROVERS);
	}
}
