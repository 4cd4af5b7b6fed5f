package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One call of the PMS check screens: sends the fields (name, value pairs); the user's id goes with it. */
final class PmsCheckRequest {
	private PmsCheckRequest() {
	}

	static String send(Context context, String path, Object... fields) {
		JSONObject body = new JSONObject();
		try {
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), context).execute();
	}

	/** The uploaded files' records as the attachment list the server takes ({"FileGuid": id or url}). */
	static JSONArray guids(JSONArray files) {
		JSONArray out = new JSONArray();
		try {
			for (int i = 0; files != null && i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				out.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return out;
	}
}
