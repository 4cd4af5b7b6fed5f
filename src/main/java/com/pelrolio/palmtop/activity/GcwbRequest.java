package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** One call of the warranty-record (工程维保) form: the user's id and the given (name, value) pairs. */
final class GcwbRequest {
	private GcwbRequest() {
	}

	static String send(Context context, String userId, String path, Object... fields) {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", userId);
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), context).execute();
	}
}
