/*
 * Puts the user id and the pending work's order id under requestInfo, asks the check-register
 * detail endpoint, stores the reply in detailResponse and sends DETAIL, which
 * DecorationAcceptanceHandler routes to parseDetail.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the acceptance order waiting for confirmation. */
class DecorationDetailLoader implements Runnable {
	private final ButlerPendingDecorationAcceptanceActivity activity;

	DecorationDetailLoader(ButlerPendingDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// The order id comes from butlerWork's getOrderId, or is an empty string when
			// butlerWork is null.
			info.put("OrderId", activity.butlerWork == null ? "" : activity.butlerWork.getOrderId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetCheckRegisterDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.DETAIL);
	}
}
