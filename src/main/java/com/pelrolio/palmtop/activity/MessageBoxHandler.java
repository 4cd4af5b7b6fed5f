package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Back on the main thread after the PMS message list request: hides the loading dialog and shows the messages. */
class MessageBoxHandler extends Handler {
	private final PmsMessageBoxListActivity activity;

	MessageBoxHandler(PmsMessageBoxListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			activity.parseMessages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
