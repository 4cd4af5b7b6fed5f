/*
 * Runs on a worker thread. It posts the user id to the OCRM message-list endpoint, stores the raw
 * reply on the screen, then signals the UI handler with code 0 so that parsing happens on the main
 * thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the signed-in user's OCRM messages; the reply goes to the screen's handler. */
class MessageListLoadRunnable implements Runnable {
	private final OcrmMessageListActivity activity;

	MessageListLoadRunnable(OcrmMessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// responseJson is assigned before the signal, so the handler reads this reply.
		activity.responseJson = new ApiRequest("OCRM/Message/CRM_GetMessages", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
