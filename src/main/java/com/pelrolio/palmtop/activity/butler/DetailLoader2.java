/*
 * Fetches the pending fire-work application on a worker thread. The reply is kept in detailJson,
 * and DETAIL hands it to parseDetail on the main thread.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the fire-work application waiting for confirmation. */
class DetailLoader2 implements Runnable {
	private final ButlerPendingFireReportingActivity activity;

	DetailLoader2(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// With no pendingWork, OrderId goes out as an empty string rather than null, so the
			// key stays in the body.
			info.put("OrderId", activity.pendingWork == null ? "" : activity.pendingWork.getOrderId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetFireApplicationDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(FireReportingHandler.DETAIL);
	}
}
