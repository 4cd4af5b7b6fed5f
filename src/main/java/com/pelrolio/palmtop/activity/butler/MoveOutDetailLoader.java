/*
 * Requests a move-out registration for one of two screens. The pending screen gets the current
 * detail in the message object, while the history screen gets the historical detail stored in
 * responseText, followed by message 0.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the move-out registration of the history row into responseText, then tells the handler. */
class MoveOutDetailLoader implements Runnable {
	private final ButlerHistoryMoveOutActivity activity;
	private final ButlerPendingMoveOutActivity pending;

	MoveOutDetailLoader(ButlerHistoryMoveOutActivity activity) {
		this.activity = activity;
		this.pending = null;
	}

	/** For the pending move-out: its registration goes to the screen's handler as the message object. */
	MoveOutDetailLoader(ButlerPendingMoveOutActivity pending) {
		this.activity = null;
		this.pending = pending;
	}

	@Override
	public void run() {
		// Pending branch: the reply goes to the handler as msg.obj under DETAIL, and no activity
		// field is written.
		if (pending != null) {
			JSONObject request = new JSONObject();
			try {
				request.put("requestInfo", new JSONObject().put("UserId", pending.getLoginUserId())
						.put("OrderId", pending.pendingWork.getOrderId()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The pending branch asks for the current detail; the history branch below asks for
			// the stored history detail.
			String response = new ApiRequest("OCRM/ButlerOrder/CRM_GetMoveOutDetail", request.toString(), pending).execute();
			pending.handler.obtainMessage(MoveOutHandler.DETAIL, response).sendToTarget();
			return;
		}
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			// With no history order, "" is sent as OrderId, and the request still goes out.
			info.put("OrderId", activity.historyOrder == null ? "" : activity.historyOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before the message is sent, so the handler reads it from
		// responseText.
		activity.responseText = new ApiRequest("OCRM/ButlerOrder/CRM_GetMoveOutHistoryDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
