/*
 * Builds a JSON body from the stored UserId and the activity's qrCode and posts it to the
 * plan-by-QR endpoint. It keeps the reply in activity.planResponse, then sends PLAN to the
 * activity's handler, which reads that reply.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Looks up the maintenance plan of the house whose code was scanned. */
class PlanLoadTask implements Runnable {
	private final VacantHousing activity;

	PlanLoadTask(VacantHousing activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userPrefs.getString("UserId", ""));
			body.put("QrCode", activity.qrCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// planResponse must be set before the message goes out, because the handler reads it as
		// soon as PLAN arrives. An empty UserId default is sent as is.
		activity.planResponse = new ApiRequest("OCRM/EmptyHouse/GetPlanByQrCode", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(UploadHandler.PLAN);
	}
}
