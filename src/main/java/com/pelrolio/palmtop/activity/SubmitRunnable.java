/*
 * The constructor used fixes what run does. The inquiry screen posts a reply body and stores the
 * reply in submitResponse, then signals DetailHandler.SUBMITTED. The check screen hands the work
 * to BCheckJobs.send.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a reply: one constructor per screen that replies, each building its own job. */
class SubmitRunnable implements Runnable {
	/**
	 * Set by exactly one constructor; run only forwards to it.
	 */
	private final Runnable job;

	/** The inquiry reply of OcrmPendingAActivity. */
	SubmitRunnable(final OcrmPendingAActivity activity) {
		job = () -> {
			JSONObject body = new JSONObject();
			try {
				// Every field nests under "requestInfo", and Response is the trimmed reply text.
				body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("Id", activity.orderId)
						.put("ProcessId", activity.processId).put("Response", activity.responseEdit.getText().toString().trim())
						.put("OrderType", activity.orderType).put("StepId", activity.stepId).put("WorkId", activity.workId)
						.put("FlowId", activity.flowId).put("NodeId", activity.nodeId).put("FId", activity.fId));
			} catch (JSONException e) {
				// If building fails, requestInfo is never added and body is sent as "{}".
				e.printStackTrace();
			}
			activity.submitResponse = new ApiRequest("OCRM/Inquiry/CRM_ProcessInquiryOrderNew", body.toString(), activity).execute();
			// Sent whatever the call returned; the handler reads submitResponse.
			activity.handler.sendEmptyMessage(DetailHandler.SUBMITTED);
		};
	}

	/** The professional/general check of PmsPendingSortCheckDetailBActivity. */
	SubmitRunnable(final PmsPendingSortCheckDetailBActivity activity) {
		job = () -> BCheckJobs.send(activity);
	}

	@Override
	public void run() {
		job.run();
	}
}
