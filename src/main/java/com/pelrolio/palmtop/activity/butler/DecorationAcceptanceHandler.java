package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Hands each reply of the decoration acceptance screen to its parse method on the main thread. */
class DecorationAcceptanceHandler extends Handler {
	static final int DETAIL = 0, ASSIGNEES = 1, SUBMITTED = 2;
	private final ButlerPendingDecorationAcceptanceActivity pending;

	DecorationAcceptanceHandler(ButlerPendingDecorationAcceptanceActivity pending) {
		this.pending = pending;
	}

	@Override
	public void handleMessage(Message msg) {
		pending.loadingHelper.dismiss();
		try {
			switch (msg.what) {
				case DETAIL: pending.parseDetail(); break;
				case ASSIGNEES: pending.parseAssignees(); break;
				case SUBMITTED: pending.parseSubmitResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
