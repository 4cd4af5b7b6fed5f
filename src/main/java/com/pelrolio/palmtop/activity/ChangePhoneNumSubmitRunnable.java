/*
 * Runs on a background thread. It builds a JSON body of the user id and the typed phone number,
 * posts it to User/ChangePhoneNumber, keeps the reply in responseJson and wakes the handler with
 * message 0.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the signed-in user's new phone number; the reply goes to the screen's handler. */
class ChangePhoneNumSubmitRunnable implements Runnable {
	private final ChangePhoneNumActivity activity;

	ChangePhoneNumSubmitRunnable(ChangePhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("Phone", activity.phoneEt.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// responseJson is set before the message is sent, so the handler reads the new reply.
		activity.responseJson = new ApiRequest("User/ChangePhoneNumber", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
