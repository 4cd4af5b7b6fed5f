/*
 * Worker-thread step for the rectification screen. It fetches the violation rectification record
 * by recordId for the current user, keeps the raw reply in detailJson, and signals DETAIL so the
 * handler can show it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the violation whose rectification the screen records. */
class OcrmPendingHDetailRunnable implements Runnable {
	private final OcrmPendingHActivity activity;

	OcrmPendingHDetailRunnable(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailJson = ApiRequest.send(activity, activity.userId, "OCRM/Violation/CRM_GetViolationRectification", "Id", activity.recordId);
		activity.handler.sendEmptyMessage(OcrmPendingHHandler.DETAIL);
	}
}
