/*
 * Builds a "requestInfo" body holding the user id and the order ID, and sends it to
 * GetFailOrderDetail. The reply is stored in detailJson before DETAIL is posted.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the unqualified order's detail; the handler binds it. */
class HistoryWorkDetailLoader implements Runnable {
	private final PmsBGHistoryWorkDetailActivity activity;

	HistoryWorkDetailLoader(PmsBGHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			request.put("UserId", activity.userId);
			request.put("ID", activity.orderId);
			body.put("requestInfo", request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailJson = new ApiRequest("PMS/FailOrder/GetFailOrderDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(HistoryWorkDetailHandler.DETAIL);
	}
}
