/*
 * Builds the Tracking body by hand, with the user ID nested under requestInfo. It posts the body,
 * stores the reply in submitResult, then pings the handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the construction unit's description and files for the warranty record (MaintenanceRecord/Tracking). */
class ConstructionSubmitRunnable implements Runnable {
	private final PmsPendingSortCheckDetailConstructionActivity activity;

	ConstructionSubmitRunnable(PmsPendingSortCheckDetailConstructionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		// A JSONException from any put, for example a detail without an ID, leaves the body partly
		// filled; the request is still sent with the keys added so far.
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.getLoginUserId()));
			body.put("id", activity.detailObject.getString("ID"));
			body.put("coUnitDescription", activity.descriptionEdit.getText().toString());
			body.put("attachFiles", activity.collectFiles());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResult = new ApiRequest("PMS/MaintenanceRecord/Tracking", body.toString(), activity).execute();
		// ConstructionHandler ignores what and calls handleSubmitResult for any message, so the
		// value 0 carries no meaning.
		activity.handler.sendEmptyMessage(0);
	}
}
