/*
 * Runs off the UI thread and posts the repair form's house id to the owners-by-house service. The
 * raw reply is kept as ownerResponse, and the handler is signalled with OWNERS.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the owners of the chosen house. */
class OwnerListLoader implements Runnable {
	private final ButlerCreateCustomerRepairActivity activity;

	OwnerListLoader(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		// A failing put is only printed, and the request still goes out with whatever body was
		// built.
		try {
			body.put("HouseId", activity.houseInfoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.ownerResponse = new ApiRequest("OCRM/Owner/CRM_GetOwnersByHouse", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateHandler.OWNERS);
	}
}
