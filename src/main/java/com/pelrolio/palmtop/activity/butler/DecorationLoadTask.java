/*
 * Sends the fire-work form's project id to the same decoration-application endpoint, stores the
 * reply in decorationResponse and sends ButlerFireHandler.DECORATIONS.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the decoration applications of the fire-work form's project. */
class DecorationLoadTask implements Runnable {
	private final ButlerCreateFireReportingActivity activity;

	DecorationLoadTask(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// Only ProjectId is sent, at the top level, with no user id and no empty-string
			// fallback.
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.decorationResponse = new ApiRequest("OCRM/Decoration/CRM_GetDecorationApplications", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(ButlerFireHandler.DECORATIONS);
	}
}
