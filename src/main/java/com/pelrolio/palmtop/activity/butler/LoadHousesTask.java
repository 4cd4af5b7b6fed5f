/*
 * Requests the houses of one building for the complaint form, stores the raw reply in
 * houseResponse and posts HOUSES to uiHandler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the houses of a building. */
class LoadHousesTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;
	private final String buildingId;

	LoadHousesTask(ButlerCreateCustomerComplaintsActivity activity, String buildingId) {
		this.activity = activity;
		this.buildingId = buildingId;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			info.put("BuildingId", buildingId);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This blocks until the reply arrives, so it runs off the main thread. The field is set
		// before the message, so the handler always sees this reply.
		activity.houseResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetHouses", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(UiHandler.HOUSES);
	}
}
