/*
 * On a worker thread, posts the user id and the pending order's id to the apply-move detail
 * endpoint. The raw reply goes to the activity's handler as a DETAIL message, which
 * ApplyMoveHandler passes to onDetailResult.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the pending move-in application; the reply goes to the handler as DETAIL. */
class ApplyMoveDetailLoader implements Runnable {
	private final ButlerPendingApplyMoveActivity activity;

	ApplyMoveDetailLoader(ButlerPendingApplyMoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.getLoginUserId())
					.put("OrderId", activity.butlerWork.getOrderId()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String response = new ApiRequest("OCRM/ButlerOrder/CRM_GetApplyMoveDetail", body.toString(), activity).execute();
		activity.handler.obtainMessage(ApplyMoveHandler.DETAIL, response).sendToTarget();
	}
}
