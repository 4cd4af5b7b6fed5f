/*
 * Off the main thread, requests the acceptance record by recordId and fId, keeps the raw reply in
 * detailResponse and posts DETAIL, which WorkTypeGHandler passes to handleDetailResponse.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the decoration acceptance order being handled. */
class WorkTypeGDetailTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGDetailTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetDecorationAcceptance",
				"Id", activity.recordId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.DETAIL);
	}
}
