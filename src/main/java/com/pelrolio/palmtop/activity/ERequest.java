package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** One call of the decoration application form: sends the fields (name, value pairs) with the user's id. */
final class ERequest {
	private ERequest() {
	}

	static String send(OcrmCreatWorkTypeEActivity activity, String path, Object... fields) {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), activity).execute();
	}
}
