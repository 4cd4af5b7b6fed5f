/*
 * Requests the detail of the complaint being edited, stores the raw reply on the activity and
 * tells uiHandler with DETAIL.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the complaint being edited. */
class LoadDetailTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;

	LoadDetailTask(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			info.put("OrderId", activity.complaintId);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request blocks this thread. The reply is stored in detailResponse before the message
		// is sent, so the handler reads it from there.
		activity.detailResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetComplaintOrderDetail", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(UiHandler.DETAIL);
	}
}
