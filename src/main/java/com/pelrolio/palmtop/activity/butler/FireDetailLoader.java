/*
 * Fetches the finished fire-work application on a worker thread, keyed by the user and the history
 * order's id in requestInfo. The reply is kept in responseText, and message 0 tells the handler to
 * read it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the finished fire-work application of the history row. */
class FireDetailLoader implements Runnable {
	private final ButlerHistoryFireReportingActivity activity;

	FireDetailLoader(ButlerHistoryFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			// Without a historyOrder, OrderId goes out as an empty string instead of null, so the
			// key is still sent.
			info.put("OrderId", activity.historyOrder == null ? "" : activity.historyOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseText = new ApiRequest("OCRM/ButlerOrder/CRM_GetFireApplicationHistoryDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
