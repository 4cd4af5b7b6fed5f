package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people the repair order can be assigned to in its project. */
class FetchAssigneeTask implements Runnable {
	private final OcrmPendingCActivity activity;

	FetchAssigneeTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.assigneesJson = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetExecutors",
				"ProjectId", activity.projectId);
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.ASSIGNEES);
	}
}
