package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The scanned object has no pending order here: looks the object up by its bar code to say which it is. */
class LoadOfflineRunnable implements Runnable {
	private final PmsPendingSortListActivity activity;

	LoadOfflineRunnable(PmsPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject info = new JSONObject();
			info.put("barCode", activity.qrCode);
			info.put("userId", activity.userId);
			activity.detailJson = new ApiRequest("PMS/Instrument/GetObjectNew", info.toString(), activity).execute();
		} catch (JSONException e) {
			activity.detailJson = null;
		}
		activity.handler.sendEmptyMessage(PendingSortListHandler.OBJECT);
	}
}
