package com.pelrolio.palmtop.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The PMS check screens' attachment list. */
final class PmsCheckRequest {
	private PmsCheckRequest() {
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
