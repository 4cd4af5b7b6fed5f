/*
 * Builds {"UserId": ...}, posts it to PMS/Message/GetMessages and keeps the raw reply in
 * responseJson. It then sends message 0, and MessageBoxHandler dismisses the progress dialog and
 * parses the reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the signed-in user's PMS messages; the reply goes to the screen's handler. */
class MessageBoxFetchTask implements Runnable {
	private final PmsMessageBoxListActivity activity;

	MessageBoxFetchTask(PmsMessageBoxListActivity activity) {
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
		activity.responseJson = new ApiRequest("PMS/Message/GetMessages", body.toString(), activity).execute();
		// Posted after responseJson is written, so the handler parses this reply.
		activity.handler.sendEmptyMessage(0);
	}
}
