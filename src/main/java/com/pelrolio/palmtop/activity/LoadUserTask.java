package com.pelrolio.palmtop.activity;

/** Loads the projects the user works for. */
class LoadUserTask implements Runnable {
	private final OcrmCreatWorkTypeHActivity activity;

	LoadUserTask(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectResponse = HRequest.send(activity, "OCRM/Project/CRM_GetProjects");
		activity.handler.sendEmptyMessage(ResponseHandler.PROJECTS);
	}
}
