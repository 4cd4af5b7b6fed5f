/*
 * Fetches the history enquiry's detail on a worker thread, keyed by the user and the butlerOrder's
 * id inside requestInfo, and stores the reply in enquiryJson.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the shown enquiry's detail; handler gets 1 with enquiryJson set, or 0 when nothing came. */
class EnquiryLoadRunnable implements Runnable {
	private final ButlerHistoryCustomerEnquiryActivity activity;

	EnquiryLoadRunnable(ButlerHistoryCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.currentUser);
			// butlerOrder must be set before this thread starts.
			info.put("OrderId", activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.enquiryJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetInquiryOrderDetail", body.toString(), activity).execute();
		// enquiryJson is assigned before the message is sent, so when the handler gets code 1 the
		// field already holds this reply.
		activity.handler.sendEmptyMessage(activity.enquiryJson == null ? 0 : 1);
	}
}
