/*
 * On a worker thread, posts the user id and the history order's id to the move-house history
 * detail endpoint. The raw reply is stored in the activity's orderJson before an empty DETAIL
 * message is sent, so ApplyMoveHandler can redraw it on the main thread.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the finished move-in application of the history row. */
class ApplyMoveLoadTask implements Runnable {
	private final ButlerHistoryApplyMoveActivity activity;

	ApplyMoveLoadTask(ButlerHistoryApplyMoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			info.put("OrderId", activity.butlerOrder == null ? "" : activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.orderJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetMoveHouseHistoryDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(ApplyMoveHandler.DETAIL);
	}
}
