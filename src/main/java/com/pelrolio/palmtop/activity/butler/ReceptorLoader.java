/*
 * A worker-thread request for the people a repair can be handed to. It sends the user and project
 * ids, keeps the raw reply as receptorResponse and signals the handler with RECEPTORS.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people of the project the repair can be handed to. */
class ReceptorLoader implements Runnable {
	private final ButlerCreateCustomerRepairActivity activity;

	ReceptorLoader(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// Both ids are read from the activity when the task runs, so the project must be
			// chosen before this task starts.
			body.put("UserId", activity.userId);
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.receptorResponse = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateHandler.RECEPTORS);
	}
}
