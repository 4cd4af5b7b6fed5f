/*
 * Background job that posts the user, the department/system and the chosen fault kind to the fault
 * phenomena endpoint. It stores the raw reply on the form screen and then signals the handler with
 * FAULTS, so the main thread can read it.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the sample fault phenomena of the chosen fault kind and department/system. */
class LoadFaultPhenomenaRunnable implements Runnable {
	private final PmsCreatQuestionActivity activity;

	LoadFaultPhenomenaRunnable(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("TreeId", activity.treeId);
			body.put("FaultKind", activity.faultKindSpinner.getSelectValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before the message is sent, so handleFaultPhenomena reads this reply
		// and not an older one.
		activity.faultTypeResponse = new ApiRequest("PMS/Question/GetFaultPhenomena", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(QuestionHandler.FAULTS);
	}
}
