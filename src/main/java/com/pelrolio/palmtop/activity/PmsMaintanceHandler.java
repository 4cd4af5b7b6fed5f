package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Shows the outcome of the warranty unit's confirmation once the server has answered. */
class PmsMaintanceHandler extends Handler {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceHandler(PmsPendingSortCheckDetailMaintanceActivity activity) {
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
