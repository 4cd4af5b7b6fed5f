/*
 * Requests one page of history orders for the screen's order type. The fields are nested under
 * "requestInfo", with PageIndex and PageSize taken from the activity.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads one page of the history orders of the screen's kind; the handler lists them. */
class HistoryListLoader implements Runnable {
	private final PmsHistoryWorkActivity activity;

	HistoryListLoader(PmsHistoryWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			request.put("UserId", activity.userId);
			request.put("OrderType", activity.orderType);
			request.put("PageIndex", activity.page);
			request.put("PageSize", activity.pageSize);
			body.put("requestInfo", request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply may be null; the handler for message 0 checks for that before listing.
		activity.response = new ApiRequest("PMS/PlanOrder/GetWorkHistory", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
