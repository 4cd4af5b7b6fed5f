/*
 * Runs on the looper of the thread that created it. Each worker posts one of five codes, and for
 * every message this handler hides the loading dialog and then calls the activity's matching fill
 * or result method.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Hands each reply of the fire-work application form to its fill method on the main thread. */
class ButlerFireHandler extends Handler {
	static final int PROJECTS = 0, HOUSES = 1, DECORATIONS = 2, EXECUTORS = 3, CREATED = 4;
	private final ButlerCreateFireReportingActivity activity;

	ButlerFireHandler(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, including unknown codes, which match no case and do nothing
		// else.
		activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
				case PROJECTS: activity.fillProjects(); break;
				case HOUSES: activity.fillHouses(); break;
				case DECORATIONS: activity.fillDecorations(); break;
				case EXECUTORS: activity.fillExecutors(); break;
				case CREATED: activity.handleCreateResult(); break;
			}
		} catch (JSONException e) {
			// A JSON error from a fill method is only logged, and the form keeps what it showed
			// before.
			e.printStackTrace();
		}
	}
}
