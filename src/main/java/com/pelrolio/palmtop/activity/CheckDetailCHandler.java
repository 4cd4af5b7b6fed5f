/*
 * Runs on the main thread when the check's submit thread posts its message. It hides the progress
 * dialog, then lets the activity handle saveResult; a JSON error is only logged.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Comprehensive check: the submit answered. */
class CheckDetailCHandler extends Handler {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCHandler(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			activity.handleSaveResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
