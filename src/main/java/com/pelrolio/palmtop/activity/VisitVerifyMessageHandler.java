/*
 * Finishes the two background loads of the pass screen: message 0 hides the loading dialog and
 * binds the pass data, and any other value ends the photo spinner.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;

/** 0: the pass data arrived (shown); 1: the pass photo arrived (or failed to load). */
class VisitVerifyMessageHandler extends Handler {
	private final VisitVerifyActivity activity;

	VisitVerifyMessageHandler(VisitVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.loadingDialog.dismiss();
			try {
				activity.showVisitData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.imageProgress.setVisibility(View.GONE);
			// A null bitmap, as after a failed photo download, leaves the image view as it was.
			if (activity.passBitmap != null) activity.passImageView.setImageBitmap(activity.passBitmap);
		}
	}
}
