/*
 * Fetches the possible assignees for the current user. It keeps the raw reply in listJson and
 * posts LOADED for the handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the people an order can be assigned to. */
class AssignerLoadTask implements Runnable {
	private final OcrmAssignerActivity activity;

	AssignerLoadTask(OcrmAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		// If put throws, the error is only logged, and the request still goes out with the body
		// built so far.
		try {
			body.put("UserId", activity.userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.listJson = new ApiRequest("OCRM/Order/CRM_GetAssigners", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(AssignerHandler.LOADED);
	}
}
