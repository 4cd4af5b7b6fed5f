package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Lists the people who can be assigned once loaded, and shows the result of the assignment. */
class AssignerHandler extends Handler {
	static final int LOADED = 1, SUBMITTED = 2;
	private final OcrmAssignerActivity activity;

	AssignerHandler(OcrmAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		try {
			if (msg.what == LOADED) activity.populateAssigners();
			else if (msg.what == SUBMITTED) activity.handleSubmitResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
