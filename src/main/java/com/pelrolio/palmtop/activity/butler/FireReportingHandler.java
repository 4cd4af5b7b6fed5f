/*
 * Closes the loading dialog and dispatches each fire-work confirmation reply on the main thread.
 * Picking an executor after the EXECUTORS reply calls loadDetail, whose DETAIL reply comes back
 * here.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the fire-work confirmation's requests. */
class FireReportingHandler extends Handler {
	static final int EXECUTORS = 0, DETAIL = 1, CREATED = 2;
	private final ButlerPendingFireReportingActivity activity;

	FireReportingHandler(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
				case EXECUTORS: activity.parseExecutors(); break;
				case DETAIL: activity.parseDetail(); break;
				case CREATED: activity.handleCreateResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
