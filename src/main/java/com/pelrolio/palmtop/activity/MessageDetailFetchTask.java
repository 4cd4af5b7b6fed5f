package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens one PMS message on the server (which marks it read); the reply goes to the screen's handler. */
class MessageDetailFetchTask implements Runnable {
	private final PmsMessageDetailActivity activity;

	MessageDetailFetchTask(PmsMessageDetailActivity activity) {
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
		activity.responseJson = new ApiRequest("PMS/Message/GetMessageDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
