/*
 * Builds one history-page request from the activity's fixed query parameters plus user, order
 * type, page index and date cursor, sends it on the calling thread, and posts the raw reply to the
 * activity's uiHandler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches one page of the user's finished orders of the list's type; the reply goes to uiHandler. */
class HistoryPageLoader implements Runnable {
	private final ButlerHistoryListActivity activity;
	private final String lastExecuteDate;

	HistoryPageLoader(ButlerHistoryListActivity activity, String lastExecuteDate) {
		this.activity = activity;
		this.lastExecuteDate = lastExecuteDate;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			// The fixed parameters are copied in first. The explicit puts below then replace any
			// key of the same name, so UserId, OrderType, PageIndex and LastExecuteDate always
			// win.
			for (Object e : activity.requestParams.entrySet()) {
				info.put((String) ((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
			}
			info.put("UserId", activity.userId);
			info.put("OrderType", activity.orderType);
			info.put("PageIndex", activity.pageIndex);
			info.put("LastExecuteDate", lastExecuteDate);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// execute() blocks until the reply arrives, so run() must stay off the main thread.
		String response = new ApiRequest("OCRM/ButlerOrder/CRM_GetHistoryOrders", body.toString(), activity).execute();
		// The reply string goes in msg.obj with what 0, to be handled on the handler's thread.
		activity.uiHandler.obtainMessage(0, response).sendToTarget();
	}
}
