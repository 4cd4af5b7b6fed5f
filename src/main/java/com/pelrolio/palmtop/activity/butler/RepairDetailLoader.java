/*
 * Fetches the repair order being edited, using its user and repair ids, and stores the raw reply
 * as detailResponse for the handler's DETAIL case.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the repair order being edited. */
class RepairDetailLoader implements Runnable {
	private final ButlerCreateCustomerRepairActivity activity;

	RepairDetailLoader(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// The two ids go nested under requestInfo, the same shape RepairDetailLoadRunnable
			// sends to this service.
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("OrderId", activity.repairId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetRepairOrderDetail", body.toString(), activity).execute();
		// DETAIL is sent whether or not a reply came, so the handler has to cope with a null
		// detailResponse.
		activity.handler.sendEmptyMessage(CreateHandler.DETAIL);
	}
}
