/*
 * Runs each decoration declaration reply on the main thread, calling the parse or fill method that
 * matches the code its worker sent.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Hands each reply of the decoration declaration form to its parse method on the main thread. */
class DetailHandler extends Handler {
	static final int HOUSES = 0, OWNERS = 1, EXECUTORS = 2, DETAIL = 3, SUBMITTED = 4;
	private final ButlerCreateDecorationDeclarationActivity activity;

	DetailHandler(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This comes before the try, so the dialog closes for every code, even when parsing then
		// throws a JSONException.
		activity.progressHelper.dismiss();
		try {
			switch (msg.what) {
				case HOUSES: activity.parseHouses(); break;
				case OWNERS: activity.fillApplicant(); break;
				case EXECUTORS: activity.parseExecutors(); break;
				case DETAIL: activity.fillDetail(); break;
				case SUBMITTED: activity.parseSubmitResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
