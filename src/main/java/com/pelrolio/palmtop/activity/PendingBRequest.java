package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** One call of the pending complaint and repair screens: the fields (name, value pairs) with the user's id. */
final class PendingBRequest {
	private PendingBRequest() {
	}

	static String send(android.content.Context context, String userId, String path, Object... fields) {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", userId);
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
			return new ApiRequest(path, body.toString(), context).execute();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
