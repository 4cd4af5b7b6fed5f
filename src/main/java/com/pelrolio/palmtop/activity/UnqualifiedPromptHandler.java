/*
 * Receives the worker replies of the unqualified notice form and calls the form's matching step on
 * the handler's thread.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Unqualified notice form: 0 = the submit answered, 1 = the inspected people arrived, 2 = upload the photos first. */
class UnqualifiedPromptHandler extends Handler {
	private final PmsUnqualifiedpromptActivity activity;

	UnqualifiedPromptHandler(PmsUnqualifiedpromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 2 returns before the dismiss below, so the loading dialog stays up while the photos
		// upload.
		if (msg.what == 2) {
			activity.uploadAttachments();
			return;
		}
		activity.cacheHelper.dismiss();
		if (msg.what == 1) {
			activity.handleCheckUsers();
			return;
		}
		// Any code other than 1 and 2 is treated as the submit reply.
		try {
			activity.handleSubmitResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
