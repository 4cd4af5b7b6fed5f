package com.pelrolio.palmtop.activity;

/** Loads the projects the user works for. */
class ProjectLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	ProjectLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectResponse = IRequest.send(activity, "OCRM/Project/CRM_GetProjects");
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.PROJECTS);
	}
}
