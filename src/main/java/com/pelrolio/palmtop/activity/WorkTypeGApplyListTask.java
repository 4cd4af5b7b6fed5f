package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the decoration applications (of the chosen project, or all the user's when none is chosen). */
class WorkTypeGApplyListTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGApplyListTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.applyListResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetDecorationApplications",
				"ProjectId", activity.projectId == null ? "" : activity.projectId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.APPLY_LIST);
	}
}
