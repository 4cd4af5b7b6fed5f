/*
 * Code 1 goes to the image list without touching the dialog; any other code closes the dialog and
 * reads the submit reply.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Rectification screen: 0 = the submit (or reject/return/transfer) answered, 1 = the image list arrived. */
class PmsDetailDHandler extends Handler {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDHandler(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.handleImageListResult();
			return;
		}
		if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
		try {
			activity.handleSubmitResult();
		} catch (JSONException e) {
			// A parse error is only logged, so the user sees no message.
			e.printStackTrace();
		}
	}
}
