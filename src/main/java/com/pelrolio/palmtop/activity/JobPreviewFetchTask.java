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
		PmsJobPreviewActivity a = activity;
		try {
			JSONObject body = new JSONObject().put("UserId", a.userId)
					.put("BeginTime", a.startDateText.getText().toString()).put("EndTime", a.endDateText.getText().toString())
					.put("PageIndex", a.pageIndex).put("PageSize", a.pageSize);
			a.responseJson = new ApiRequest("PMS/PlanOrder/GetWorkPreview", body.toString(), a).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.handler.sendEmptyMessage(0);
	}
}
