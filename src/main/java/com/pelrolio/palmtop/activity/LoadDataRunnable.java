package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server for the meter behind the scanned code (its limits and past readings). */
class LoadDataRunnable implements Runnable {
	private final QRDataCollectActivity activity;

	LoadDataRunnable(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.uID);
			body.put("Barcode", activity.qrCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.instrumentDetailResult = new ApiRequest("PMS/Instrument/GetDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
