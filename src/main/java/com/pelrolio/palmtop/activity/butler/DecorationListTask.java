/*
 * Sends the user id and project id to the decoration-application list endpoint, stores the reply
 * in decorationJson and sends DECORATIONS to DecorationAcceptanceHandler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the decoration applications of the acceptance form's project. */
class DecorationListTask implements Runnable {
	private final ButlerCreateDecorationAcceptanceActivity activity;

	DecorationListTask(ButlerCreateDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// The keys sit at the top level of the body rather than under requestInfo, and a null
			// projectId is sent as an empty string.
			body.put("UserId", activity.userId).put("ProjectId", activity.projectId == null ? "" : activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.decorationJson = new ApiRequest("OCRM/Decoration/CRM_GetDecorationApplications", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.DECORATIONS);
	}
}
