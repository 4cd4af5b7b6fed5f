/*
 * On a worker thread, posts an empty JSON body to the projects service. The raw reply is stored as
 * projectResponse, and the fire handler is signalled with PROJECTS.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the projects the user works for (fire-work form). */
class ProjectLoadTask implements Runnable {
	private final ButlerCreateFireReportingActivity activity;

	ProjectLoadTask(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectResponse = new ApiRequest("OCRM/Project/CRM_GetProjects", "{}", activity).execute();
		activity.handler.sendEmptyMessage(ButlerFireHandler.PROJECTS);
	}
}
