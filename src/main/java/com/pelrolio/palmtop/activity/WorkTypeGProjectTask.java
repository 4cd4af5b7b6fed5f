/*
 * Off the main thread, requests the projects with only the user id, keeps the raw reply in
 * projectListResponse and posts PROJECTS, which WorkTypeGHandler passes to handleProjectResponse.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the projects the user may register an acceptance for. */
class WorkTypeGProjectTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGProjectTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.projectListResponse = ApiRequest.send(activity, activity.userId, "OCRM/Project/CRM_GetProjects");
		activity.handler.sendEmptyMessage(WorkTypeGHandler.PROJECTS);
	}
}
