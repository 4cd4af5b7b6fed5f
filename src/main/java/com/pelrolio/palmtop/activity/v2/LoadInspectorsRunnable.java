/*
 * Background job that posts the user id to the inspectors endpoint, keeps the raw reply in
 * inspectorResponse and signals the form's handler with INSPECTORS.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people who may be named as inspector. */
class LoadInspectorsRunnable implements Runnable {
	private final PmsCreatQuestionActivity activity;

	LoadInspectorsRunnable(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.inspectorResponse = new ApiRequest("PMS/Question/GetInspectors", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(QuestionHandler.INSPECTORS);
	}
}
