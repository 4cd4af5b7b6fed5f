/*
 * Builds a page request from the user id, pageIndex, pageSize and the pageCursor timestamp, then
 * posts it to the comments endpoint on the calling thread. It stores the reply and then sends
 * message 0.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the next page of the comments owners left on this butler. */
class ThumbsLoader implements Runnable {
	private final ButlerThumbsListActivity activity;

	ThumbsLoader(ButlerThumbsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			info.put("PageIndex", activity.pageIndex);
			info.put("PageSize", activity.pageSize);
			// The cursor is the last shown row's Created_Time, set by the list handler. While it
			// is null, put omits LastCreatedTime.
			info.put("LastCreatedTime", activity.pageCursor);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.response = new ApiRequest("OCRM/ButlerOrder/CRM_GetButlerComments", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
