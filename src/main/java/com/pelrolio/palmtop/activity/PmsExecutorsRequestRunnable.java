/*
 * Runs on a worker thread to fetch a plan order's dealers, stores the raw reply in executorsJson,
 * then posts the EXECUTORS message to the assigner screen's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads who may carry out the plan order: the organisation's staff, or the chosen supplier's people. */
class PmsExecutorsRequestRunnable implements Runnable {
	private final PmsAssignerActivity activity;

	PmsExecutorsRequestRunnable(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			// With org.json, putting null would drop the key, so null ids go out as empty strings;
			// before any supplier is chosen SupplierId is empty.
			body.put("OrgId", activity.orgId == null ? "" : activity.orgId);
			body.put("OrderId", activity.orderId == null ? "" : activity.orderId);
			body.put("SupplierId", activity.supplierId == null ? "" : activity.supplierId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorsJson = new ApiRequest("PMS/PlanOrder/GetOrderDealers", body.toString(), activity).execute();
		// executorsJson is assigned before the message is sent, so the handler finds the reply
		// when it runs.
		activity.handler.sendEmptyMessage(PmsAssignerHandler.EXECUTORS);
	}
}
