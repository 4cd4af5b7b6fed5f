/*
 * Fetches the finished acceptance by order Id into detailJson. It then posts DETAIL to the
 * screen's handler to bind it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads a finished decoration acceptance with its approvals. */
class HistoryTask implements Runnable {
	private final OcrmPendingGActivity activity;

	HistoryTask(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailJson = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetCheckRegisterHistoryNew", "Id", activity.orderId);
		activity.handler.sendEmptyMessage(ActivityHandler4.DETAIL);
	}
}
