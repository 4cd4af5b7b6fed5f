/*
 * Wraps the record id as a requestInfo object holding ID, posts it to the record-detail endpoint
 * off the main thread, stores the raw reply in workDetailJson and sends message 0 so the
 * activity's handler can bind or reject it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the repair record's detail; the handler binds it. */
class WBHistoryDetailLoadRunnable implements Runnable {
	private final PmsWBHistoryWorkDetailActivity activity;
	private final String recordId;

	WBHistoryDetailLoadRunnable(PmsWBHistoryWorkDetailActivity activity, String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			request.put("ID", recordId);
			body.put("requestInfo", request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.workDetailJson = new ApiRequest("PMS/MaintenanceRecord/GetDtoById", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
