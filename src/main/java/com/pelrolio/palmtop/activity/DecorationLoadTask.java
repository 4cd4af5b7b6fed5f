/*
 * Asks CRM_GetDecorationApplications on a background thread for the activity's projectId and keeps
 * the raw reply in decorationResponse. It then posts DECORATIONS so the handler parses the reply
 * on its own thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the decoration applications of the chosen project. */
class DecorationLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	DecorationLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.decorationResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetDecorationApplications", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.DECORATIONS);
	}
}
