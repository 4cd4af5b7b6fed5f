/*
 * Puts the current user and the complaint's order id under requestInfo, asks the complaint detail
 * endpoint, stores the reply in detailJson and sends DETAIL so that ComplaintsHandler can render
 * it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the shown complaint's detail into detailJson (null when nothing came). */
class ComplaintsLoadTask implements Runnable {
	private final ButlerHistoryCustomerComplaintsActivity activity;

	ComplaintsLoadTask(ButlerHistoryCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getCurrentUser());
			// The order id uses the same empty-string fallback as the image load, and the request
			// still goes out even if building the body fails.
			info.put("OrderId", activity.butlerOrder == null ? "" : activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetComplaintOrderDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(ComplaintsHandler.DETAIL);
	}
}
