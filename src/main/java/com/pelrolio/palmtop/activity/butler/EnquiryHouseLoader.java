/*
 * Fetches the houses of one building on a worker thread, wrapping the user and building ids in
 * requestInfo. The reply goes to houseResponse, and HOUSES lets the handler parse it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the houses of a building. */
class EnquiryHouseLoader implements Runnable {
	private final ButlerCreateCustomerEnquiryActivity activity;
	/**
	 * The id is fixed at construction from the picked row, so a later pick cannot change a request
	 * already running.
	 */
	private final String buildingId;

	EnquiryHouseLoader(ButlerCreateCustomerEnquiryActivity activity, String buildingId) {
		this.activity = activity;
		this.buildingId = buildingId;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.currentUserId);
			info.put("BuildingId", buildingId);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.houseResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetHouses", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(EnquiryHandler.HOUSES);
	}
}
