/*
 * Requests one page of the user's history orders, with the work type sent as OrderType. The raw
 * reply is stored in responseJson, then message 0 is posted to uiHandler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads one page of the user's finished orders of the list's work type. */
class HistoryLoadRunnable implements Runnable {
	private final OcrmHistoryWorkActivity activity;

	HistoryLoadRunnable(OcrmHistoryWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// All four fields sit inside a nested "requestInfo" object.
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("OrderType", activity.workType)
					.put("PageIndex", activity.pageIndex).put("PageSize", activity.pageSize));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("OCRM/Order/CRM_GetHistoryOrders", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
