package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Shows the outcome of the construction unit's confirmation once the server has answered. */
class ConstructionHandler extends Handler {
	private final PmsPendingSortCheckDetailConstructionActivity activity;

	ConstructionHandler(PmsPendingSortCheckDetailConstructionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			activity.handleSubmitResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
