/*
 * Fetches the user's projects on a background thread and stores the raw reply in projectResponse
 * before sending PROJECTS, so the handler finds the reply already in place.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the projects the user works for. */
class ProjectLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	ProjectLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectResponse = ApiRequest.send(activity, activity.userId, "OCRM/Project/CRM_GetProjects");
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.PROJECTS);
	}
}
