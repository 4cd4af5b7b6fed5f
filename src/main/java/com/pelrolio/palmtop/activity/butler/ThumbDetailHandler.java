/*
 * On any message, hides the loading indicator and has the detail screen show the reply the loader
 * stored.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

/** Shows the loaded comment. */
class ThumbDetailHandler extends Handler {
	private final ButlerThumbDetailActivity activity;

	ThumbDetailHandler(ButlerThumbDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		activity.showDetail();
	}
}
