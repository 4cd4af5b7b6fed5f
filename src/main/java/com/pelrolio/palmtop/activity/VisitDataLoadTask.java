/*
 * Builds a JSON body from the activity's user id and scanned code, posts it off the main thread,
 * keeps the raw reply in visitResponse, then sends message 0 so the handler can show it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Looks up the visitor pass behind the scanned code. */
class VisitDataLoadTask implements Runnable {
	private final VisitVerifyActivity activity;

	VisitDataLoadTask(VisitVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("QRCode", activity.qrCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.visitResponse = new ApiRequest("OCRM/Pass/GetPassRegister", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
