package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the feedback sheet's cause analysis and measures (PMS/FailOrder/Feedback); the typed text is kept as draftJson in case the network fails. */
final class PreventSubmit {
	private PreventSubmit() {
	}

	static void send(PmsPreventSheetActivity activity) {
		String reason = activity.analyzeEdit.getText().toString().trim();
		String step = activity.dealStepEdit.getText().toString().trim();
		try {
			activity.draftJson = new JSONObject().put("analyzeReason", reason).put("dealStep", step).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = ApiRequest.send(activity, null, "PMS/FailOrder/Feedback", "ID", activity.recordId, "AnalyzeReason", reason,
				"DealStep", step, "AttachFiles", activity.imageArray == null ? new JSONArray() : activity.imageArray);
		activity.handler.sendEmptyMessage(0);
	}
}
