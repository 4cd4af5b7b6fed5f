/*
 * Follows the same shape as the acceptance history load, but against the decoration-application
 * history endpoint: the user id and the row's order id go under requestInfo, the reply goes into
 * responseJson, then message 0 is sent.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the finished decoration declaration of the history row into responseJson, then tells the handler. */
class DecorationDeclarationLoadTask implements Runnable {
	private final ButlerHistoryDecorationDeclarationActivity activity;

	DecorationDeclarationLoadTask(ButlerHistoryDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// Without historyOrder, the order id is an empty string; message 0 is sent whatever
			// the reply is, so the handler has to cope with a failed request.
			info.put("OrderId", activity.historyOrder == null ? "" : activity.historyOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetDecorationApplicationHistoryDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
