package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Shows the vacant house's maintenance content once loaded, and the result of the submission. */
class JActivityHandler extends Handler {
	static final int CONTENT = 1, SUBMITTED = 2;
	private final OcrmPendingJActivity activity;

	JActivityHandler(OcrmPendingJActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingHelper != null) activity.loadingHelper.dismiss();
		try {
			if (msg.what == CONTENT) activity.onContentResult();
			else if (msg.what == SUBMITTED) activity.onSubmitResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
