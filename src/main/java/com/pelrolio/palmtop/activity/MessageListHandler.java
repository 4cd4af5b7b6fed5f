package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Back on the main thread: hides the loading dialog and shows the messages. */
class MessageListHandler extends Handler {
	private final OcrmMessageListActivity activity;

	MessageListHandler(OcrmMessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		try {
			activity.parseMessages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
