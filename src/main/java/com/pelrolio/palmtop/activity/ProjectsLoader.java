/*
 * Fetches the user's project list on a background thread and posts the raw reply as the obj of a
 * PROJECTS message to the work-type E handler, which parses it on its own thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the projects the user works for (the project-number choices). */
class ProjectsLoader implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	ProjectsLoader(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String response = ApiRequest.send(activity, activity.userId, "OCRM/Project/CRM_GetProjects");
		activity.handler.obtainMessage(WorkTypeEHandler.PROJECTS, response).sendToTarget();
	}
}
