/*
 * On a worker thread, posts the user and project ids as a flat body, with no requestInfo wrapper,
 * to the executors endpoint. The raw reply is stored in assigneeResponse, and then ASSIGNEES is
 * sent to the activity's handler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people the acceptance can be handed to in the order's project. */
class AssigneeLoader implements Runnable {
	private final ButlerPendingDecorationAcceptanceActivity activity;

	AssigneeLoader(ButlerPendingDecorationAcceptanceActivity activity) {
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
		activity.assigneeResponse = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.ASSIGNEES);
	}
}
