/*
 * Builds the feedback request body from the screen's fields and sends it to User/FeedBack. The raw
 * reply is stored in responseJson before message 0 is posted, so the handler always finds the
 * reply it is meant to show.
 */
package com.pelrolio.palmtop.activity;

import java.util.Map;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the feedback (type, title, content and uploaded images); the reply goes to the handler. */
class FeedBackSubmitRunnable implements Runnable {
	private final FeedBackActivity activity;

	FeedBackSubmitRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// The type comes from the type picker when it exists, otherwise from the "id" of the
			// first loaded type, otherwise it is null and sent as an empty string.
			String type = activity.typeHelper != null ? activity.typeHelper.getSelectedId()
					: activity.typeList != null && activity.typeList.size() > 0
					? (String) ((Map) activity.typeList.get(0)).get("id") : null;
			body.put("UserId", activity.userId);
			body.put("Type", type == null ? "" : type);
			body.put("Title", activity.titleEt.getText().toString());
			body.put("Content", activity.contentEt.getText().toString());
			body.put("Images", activity.imageArray == null ? new JSONArray() : activity.imageArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("User/FeedBack", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
