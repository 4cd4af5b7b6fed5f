/*
 * Posts the scanned bar code and the user id to the object lookup endpoint, stores the reply in
 * objectResponse, and signals the order list's handler with OBJECT so it parses the object info.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Looks up the scanned object by its bar code. */
class LoadObjectTask implements Runnable {
	private final PmsPendingShowOrderActivity activity;

	LoadObjectTask(PmsPendingShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject info = new JSONObject();
			info.put("barCode", activity.qrCode);
			info.put("userId", activity.userId);
			activity.objectResponse = new ApiRequest("PMS/Instrument/GetObjectNew", info.toString(), activity).execute();
		} catch (JSONException e) {
			// On a JSON build error objectResponse is set to null, so the handler, which still
			// gets OBJECT, never reads a reply left from an earlier lookup.
			activity.objectResponse = null;
		}
		activity.handler.sendEmptyMessage(MessageHandler.OBJECT);
	}
}
