/*
 * Receives a fetched page of the pending list in msg.obj. It closes the loading indicator, then
 * hands the reply to the activity's parseListResponse.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Shows a fetched page of the pending list. */
class PendingWorkHandler extends Handler {
	private final ButlerPendingWorkListActivity activity;

	PendingWorkHandler(ButlerPendingWorkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The indicator is closed before parsing, so it goes away even when the reply fails to
		// parse and the exception is only printed.
		activity.loader.dismiss();
		try {
			activity.parseListResponse(msg.obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
