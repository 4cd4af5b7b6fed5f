/*
 * Fetches the pending decoration declaration's detail for the user and the pending work's order
 * id. The reply is kept as detailResponse, and the UI handler is signalled with DETAIL.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the decoration declaration waiting for the butler's confirmation. */
class RequestDetailTask implements Runnable {
	private final ButlerPendingDecorationDeclarationActivity activity;

	RequestDetailTask(ButlerPendingDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// When pendingWork is null, an empty order id is sent; the request still goes out.
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId)
					.put("OrderId", activity.pendingWork == null ? "" : activity.pendingWork.getOrderId()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailResponse = new ApiRequest("OCRM/ButlerOrder/CRM_GetDecorationApplicationDetail", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(UiHandler.DETAIL);
	}
}
