/*
 * Requests one page of tracked orders using the activity's user key, page index, page size and
 * keyword, stores the raw reply and sends message 0.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches a page of the orders placed by the butler's customers, narrowed by the keyword. */
class OrderListLoader implements Runnable {
	private final ButlerOrderTrackingListActivity activity;

	OrderListLoader(ButlerOrderTrackingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserKey", activity.userKey);
			info.put("PageIndex", activity.pageIndex);
			info.put("PageSize", activity.pageSize);
			// The keyword goes as it stands; no trimming or empty check happens here.
			info.put("Keyword", activity.keyword);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored in responseJson before the empty message is sent, so the handler
		// parses it from there.
		activity.responseJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetOrderTracking", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
