/*
 * Builds a requestInfo wrapper holding the current user and the shown order's id, then calls the
 * repair-detail service. The reply is stored as detailJson.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the shown repair order's detail; handler gets 1 with detailJson set, or 0 when nothing came. */
class RepairDetailLoadRunnable implements Runnable {
	private final ButlerHistoryCustomerRepairActivity activity;

	RepairDetailLoadRunnable(ButlerHistoryCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.currentUser);
			// Without an order, an empty id is sent; the request is not skipped.
			info.put("OrderId", activity.butlerOrder == null ? "" : activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetRepairOrderDetail", body.toString(), activity).execute();
		// The message code tells the handler whether any reply exists: null gives 0, and anything
		// else gives 1, even a reply that reports an error.
		activity.handler.sendEmptyMessage(activity.detailJson == null ? 0 : 1);
	}
}
