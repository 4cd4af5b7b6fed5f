package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the people an application of the project can be handed to; the fire-work confirmation keeps the
 * reply, the other butler forms' loaders override projectId() and deliver().
 */
class ExecutorLoader implements Runnable {
	private final Activity activity;

	ExecutorLoader(Activity activity) {
		this.activity = activity;
	}

	String projectId() {
		return ((ButlerPendingFireReportingActivity) activity).projectId;
	}

	/** The management office whose people are asked for, when the form names one. */
	String managementId() {
		return null;
	}

	void deliver(String reply) {
		ButlerPendingFireReportingActivity a = (ButlerPendingFireReportingActivity) activity;
		a.executorsJson = reply;
		a.handler.sendEmptyMessage(FireReportingHandler.EXECUTORS);
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE).getString("UserId", null));
			body.put("ProjectId", projectId());
			body.put("ManagementId", managementId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		deliver(new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute());
	}
}
