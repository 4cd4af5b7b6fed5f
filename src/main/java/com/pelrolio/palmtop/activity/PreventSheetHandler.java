/*
 * Brings the feedback sheet's worker-thread results to the UI thread: what 1 parses the image
 * list, and any other what closes the loading dialog and handles the submit reply.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Feedback sheet: 0 = the submit answered, 1 = the image list arrived. */
class PreventSheetHandler extends Handler {
	private final PmsPreventSheetActivity activity;

	PreventSheetHandler(PmsPreventSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.parseImageList();
			return;
		}
		// Only the submit path closes the loading dialog; the image-list message leaves it
		// showing.
		if (activity.loadingHelper != null) activity.loadingHelper.dismiss();
		try {
			activity.handleSubmitResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
