package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people the fire-work application can be handed to. */
class ExecutorLoader implements Runnable {
	private final ButlerPendingFireReportingActivity activity;

	ExecutorLoader(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorsJson = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(FireReportingHandler.EXECUTORS);
	}
}
