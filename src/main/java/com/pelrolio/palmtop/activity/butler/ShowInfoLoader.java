/*
 * Requests the profile for butlerId under requestInfo on a worker thread, stores the raw reply as
 * response and wakes the handler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the butler's own profile: name, title, rating, likes and services. */
class ShowInfoLoader implements Runnable {
	private final ButlerShowInfoActivity activity;

	ShowInfoLoader(ButlerShowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.butlerId);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.response = new ApiRequest("OCRM/ButlerOrder/CRM_GetButlerInfo", body.toString(), activity).execute();
		// ShowInfoHandler ignores the message code, so 0 only wakes it; a null response is passed
		// on for showInfo to deal with.
		activity.handler.sendEmptyMessage(0);
	}
}
