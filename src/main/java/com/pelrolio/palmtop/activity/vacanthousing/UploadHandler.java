package com.pelrolio.palmtop.activity.vacanthousing;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the vacant-house screen's requests: the plan, each photo upload and the submit. */
class UploadHandler extends Handler {
	static final int PLAN = 0, UPLOADED = 1, SUBMITTED = 2;
	private final VacantHousing activity;

	UploadHandler(VacantHousing activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case PLAN: activity.loading.dismiss(); activity.handlePlanResult(); break;
				case UPLOADED: activity.handleUploadResult(); break;
				case SUBMITTED: activity.loading.dismiss(); activity.handleSubmitResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
