/*
 * Requests the owners of the activity's current houseId on a worker thread, sent flat with no
 * requestInfo or user id. The reply is kept in ownerResponse, and OWNERS makes the handler parse
 * it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the owners of the chosen house. */
class EnquiryOwnerLoader implements Runnable {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryOwnerLoader(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("HouseId", activity.houseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.ownerResponse = new ApiRequest("OCRM/Owner/CRM_GetOwnersByHouse", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(EnquiryHandler.OWNERS);
	}
}
