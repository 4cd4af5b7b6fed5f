/*
 * Requests the people who can take the complaint in the activity's project and posts HANDLERS once
 * the reply is stored.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people the complaint can be handed to. */
class LoadHandlersTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;

	LoadHandlersTask(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// UserId and ProjectId are sent at the top level, not wrapped in requestInfo as in the
			// other requests here.
			body.put("UserId", activity.userId);
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before HANDLERS is sent, so the handler reads it from
		// handlersResponse.
		activity.handlersResponse = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(UiHandler.HANDLERS);
	}
}
