/*
 * Worker-thread step that wraps the user id, and stepType as OrderType, inside a requestInfo
 * object. It posts this to the wait-orders endpoint, stores the raw reply in responseJson and
 * signals the handler with code 0.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the user's pending orders of the list's kind (stepType is the order type). */
class OcrmSortListRequestRunnable implements Runnable {
	private final OcrmPendingSortListActivity activity;

	OcrmSortListRequestRunnable(OcrmPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("OrderType", activity.stepType));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("OCRM/Order/CRM_GetWaitOrders", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
