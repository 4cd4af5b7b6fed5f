/*
 * Routes worker replies of the check-content order form by code. EXECUTORS closes the loading
 * dialog and reads the executor list; any other code is taken as an upload reply.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Order form of a check content: the executors arrived, or one attachment upload answered. */
class UtilPmsMessageHandler extends Handler {
	static final int EXECUTORS = 0;
	static final int UPLOADED = 1;
	private final UtilPmsPendingSortCheckDetailActivity activity;

	UtilPmsMessageHandler(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == EXECUTORS) {
				activity.loadingDialog.dismiss();
				activity.handleExecutorsResult();
			} else {
				// The loading dialog is not dismissed on this path.
				activity.handleUploadResult();
			}
		} catch (JSONException e) {
			// A parse failure on either path closes the dialog and only logs the stack trace.
			activity.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}
}
