package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the feedback sheet's cause analysis and measures (PMS/FailOrder/Feedback); the typed text is kept as draftJson in case the network fails. */
final class PreventSubmit {
	private PreventSubmit() {
	}

	static void send(PmsPreventSheetActivity a) {
		String reason = a.analyzeEdit.getText().toString().trim();
		String step = a.dealStepEdit.getText().toString().trim();
		try {
			a.draftJson = new JSONObject().put("analyzeReason", reason).put("dealStep", step).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.submitResponse = ApiRequest.send(a, null, "PMS/FailOrder/Feedback", "ID", a.recordId, "AnalyzeReason", reason,
				"DealStep", step, "AttachFiles", a.imageArray == null ? new JSONArray() : a.imageArray);
		a.handler.sendEmptyMessage(0);
	}
}
