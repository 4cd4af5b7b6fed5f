package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the houses of a building for the repair form. */
class HouseLoader implements Runnable {
	private final ButlerCreateCustomerRepairActivity activity;
	private final String buildingId;

	HouseLoader(ButlerCreateCustomerRepairActivity activity, String buildingId) {
		this.activity = activity;
		this.buildingId = buildingId;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("BuildingId", buildingId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.houseResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetHouses", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateHandler.HOUSES);
	}
}
