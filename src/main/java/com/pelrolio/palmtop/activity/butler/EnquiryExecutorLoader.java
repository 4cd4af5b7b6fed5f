/*
 * Loads the executors for the enquiry's chosen project on a worker thread, posting the user and
 * project ids flat. The reply is kept in executorResponse, and EXECUTORS makes the handler parse
 * it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the people the enquiry can be handed to. */
class EnquiryExecutorLoader implements Runnable {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryExecutorLoader(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.currentUserId);
			// A null projectId makes JSONObject.put drop the key from the body.
			body.put("ProjectId", activity.projectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorResponse = new ApiRequest("OCRM/Order/CRM_GetExecutors", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(EnquiryHandler.EXECUTORS);
	}
}
