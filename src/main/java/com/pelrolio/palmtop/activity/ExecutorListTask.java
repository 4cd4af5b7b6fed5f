/*
 * Builds a flat JSON body of UserId and ProjectId, posts it to the executors endpoint, stores the
 * reply in executorResponse and posts EXECUTORS so the handler reads it after assignment.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the staff of the chosen project who can take the order. */
class ExecutorListTask implements Runnable {
	private final OcrmCreatWorkTypeAActivity activity;

	ExecutorListTask(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorResponse = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateWorkHandler.EXECUTORS);
	}
}
