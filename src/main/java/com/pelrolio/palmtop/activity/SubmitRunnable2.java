/*
 * Builds the approval body from the detail's ID, the opinion and finish time texts,
 * maintenanceResult and collectAttachments. It posts it and stores the reply in submitResponse,
 * then signals handler with message 0.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the principal's approval of the warranty record (MaintenanceRecord/Solving): results per question, opinion, finish time. */
class SubmitRunnable2 implements Runnable {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	SubmitRunnable2(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// The user id alone is nested under requestInfo; the other fields sit at the top
			// level.
			body.put("requestInfo", new JSONObject().put("UserId", activity.getLoginUserId()));
			// getString throws when the detail has no "ID", which skips the remaining fields; the
			// partial body is still sent.
			body.put("id", activity.detailObject.getString("ID"));
			body.put("approvalOpinion", activity.optionEdit.getText().toString());
			body.put("finishTime", activity.finishTimeView.getText().toString());
			body.put("maintenanceResults", new JSONArray(activity.maintenanceResult));
			body.put("attachFiles", activity.collectAttachments());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = new ApiRequest("PMS/MaintenanceRecord/Solving", body.toString(), activity).execute();
		// Sent after the call whatever it returned.
		activity.handler.sendEmptyMessage(0);
	}
}
