/*
 * Runs on a background thread. It builds one item per adapter row, with the row's step id as
 * ContentID, the check value at the same index as Result, and its log. It posts them with the
 * parent id, the raised orders and the uploaded photo records. The reply is stored in saveResult
 * before the handler is woken.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the comprehensive check's result (PMS/CheckOrder/Submit): each content's 合格/不合格 and log, the orders raised and the photos. */
class CheckDetailCSubmitRunnable implements Runnable {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCSubmitRunnable(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONArray items = new JSONArray();
		try {
			for (int i = 0; i < activity.adapter.getCount(); i++) {
				HashMap<String, String> row = activity.adapter.getItem(i);
				// Logs are keyed by parentId followed by the step id; parent "12" and step "3"
				// give "123". A row with no log sends "".
				String log = (String) activity.checkLogs.get(activity.parentId + row.get("step_id"));
				items.put(new JSONObject().put("ContentID", row.get("step_id"))
						.put("Result", ((Integer) activity.adapter.getCheckValues().get(i)).intValue())
						.put("CheckLog", log == null ? "" : log));
			}
		} catch (JSONException e) {
			// A JSON error stops building items; the rows added so far are still sent.
			e.printStackTrace();
		}
		activity.saveResult = ApiRequest.send(activity, null, "PMS/CheckOrder/Submit", "ID", activity.parentId, "Items", items,
				"DistriOrders", activity.distriOrders, "AttachFiles", activity.uploadedFiles);
		activity.handler.sendEmptyMessage(0);
	}
}
