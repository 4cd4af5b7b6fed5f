/*
 * Asks CRM_GetApprovers for the order and node, stores the reply in executorsJson, then posts
 * EXECUTORS, so the handler reads the field only after it is set.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people the acceptance can be passed on to. */
class ExecutorsTask implements Runnable {
	private final OcrmPendingGActivity activity;

	ExecutorsTask(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorsJson = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetApprovers",
				"Id", activity.orderId, "NodeId", activity.nodeId);
		activity.handler.sendEmptyMessage(ActivityHandler4.EXECUTORS);
	}
}
