package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens one message on the server (which marks it read); the reply goes to the screen's handler. */
class MessageDetailLoadRunnable implements Runnable {
	private final OcrmMessageDetailActivity activity;

	MessageDetailLoadRunnable(OcrmMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null));
			body.put("Id", activity.msgId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("OCRM/Message/CRM_GetMessageDetail", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
