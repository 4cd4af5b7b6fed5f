package com.pelrolio.palmtop.activity;

/** Loads the projects the user may register an acceptance for. */
class WorkTypeGProjectTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGProjectTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectListResponse = WorkTypeGRequest.send(activity, "OCRM/Project/CRM_GetProjects");
		activity.handler.sendEmptyMessage(WorkTypeGHandler.PROJECTS);
	}
}
