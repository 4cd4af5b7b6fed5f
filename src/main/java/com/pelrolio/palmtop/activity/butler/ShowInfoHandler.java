/*
 * Whatever message arrives, the loading indicator is closed and the activity renders its stored
 * profile reply.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

/** Shows the loaded profile. */
class ShowInfoHandler extends Handler {
	private final ButlerShowInfoActivity activity;

	ShowInfoHandler(ButlerShowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		activity.showInfo();
	}
}
