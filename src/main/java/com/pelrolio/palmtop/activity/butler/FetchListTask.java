/*
 * Fetches one page of orders waiting for confirmation on a worker thread. The list's extra
 * requestParams are copied first, then the user, order type, page index and lastCreatedTime are
 * added, and the raw reply goes to the handler as msg.obj with code 0.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches one page of the user's orders of the list's type that wait for confirmation; the reply goes to handler. */
class FetchListTask implements Runnable {
	private final ButlerPendingWorkListActivity activity;
	private final String lastCreatedTime;

	FetchListTask(ButlerPendingWorkListActivity activity, String lastCreatedTime) {
		this.activity = activity;
		this.lastCreatedTime = lastCreatedTime;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			for (Object e : activity.requestParams.entrySet()) {
				info.put((String) ((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
			}
			// These keys are put after the copied params, so they override any same-named entry in
			// requestParams.
			info.put("UserId", activity.getLoginUserId());
			info.put("OrderType", activity.orderType);
			info.put("PageIndex", activity.pageIndex);
			info.put("LastCreatedTime", lastCreatedTime);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String response = new ApiRequest("OCRM/ButlerOrder/CRM_GetBeConfirmedOrders", body.toString(), activity).execute();
		activity.handler.obtainMessage(0, response).sendToTarget();
	}
}
