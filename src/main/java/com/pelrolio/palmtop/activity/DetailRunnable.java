/*
 * Builds the request body itself, nesting the user, order, work, flow, node and form keys under
 * requestInfo, then stores the reply in detailResponse and posts DETAIL for the screen's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the inquiry order shown on the reply screen. */
class DetailRunnable implements Runnable {
	private final OcrmPendingAActivity activity;

	DetailRunnable(OcrmPendingAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("Id", activity.orderId)
					.put("WorkId", activity.workId).put("FlowId", activity.flowId).put("NodeId", activity.nodeId)
					.put("FId", activity.fId));
		} catch (JSONException e) {
			// A put failure is only printed; the request still goes out with whatever body was
			// built up to that point.
			e.printStackTrace();
		}
		activity.detailResponse = new ApiRequest("OCRM/Inquiry/CRM_GetInquiryOrderNew", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DetailHandler.DETAIL);
	}
}
