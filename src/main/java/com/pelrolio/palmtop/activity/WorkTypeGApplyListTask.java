package com.pelrolio.palmtop.activity;

/** Loads the decoration applications (of the chosen project, or all the user's when none is chosen). */
class WorkTypeGApplyListTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGApplyListTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.applyListResponse = WorkTypeGRequest.send(activity, "OCRM/Decoration/CRM_GetDecorationApplications",
				"ProjectId", activity.projectId == null ? "" : activity.projectId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.APPLY_LIST);
	}
}
