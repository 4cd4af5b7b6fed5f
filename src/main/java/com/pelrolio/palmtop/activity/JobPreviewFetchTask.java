/*
 * Background job that posts the user id, the date range from the two date texts and the paging
 * values to PMS/PlanOrder/GetWorkPreview, then stores the reply in responseJson.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches a page of the user's plan works between the two shown dates. */
class JobPreviewFetchTask implements Runnable {
	private final PmsJobPreviewActivity activity;

	JobPreviewFetchTask(PmsJobPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The dates are sent exactly as the text views display them; nothing is parsed here.
			JSONObject body = new JSONObject().put("UserId", activity.userId)
					.put("BeginTime", activity.startDateText.getText().toString()).put("EndTime", activity.endDateText.getText().toString())
					.put("PageIndex", activity.pageIndex).put("PageSize", activity.pageSize);
			activity.responseJson = new ApiRequest("PMS/PlanOrder/GetWorkPreview", body.toString(), activity).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even when building the body failed, so the screen always hears back; responseJson
		// then keeps its earlier value.
		activity.handler.sendEmptyMessage(0);
	}
}
