/*
 * Main-thread dispatcher for the question form. Each request job stores its reply on the activity
 * and sends one of these codes, and this handler routes it to the matching handle method.
 */
package com.pelrolio.palmtop.activity.v2;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the question form's requests. */
class QuestionHandler extends Handler {
	private final PmsCreatQuestionActivity activity;

	QuestionHandler(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	/**
	 * These codes must match what the jobs send, and an unknown code is ignored.
	 */
	static final int RELATED = 0, INSPECTORS = 1, FAULTS = 2, CREATED = 3, TREE = 4;

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case RELATED: activity.handleRelatedObjects(); break;
				case INSPECTORS: activity.handleInspectors(); break;
				case FAULTS: activity.handleFaultPhenomena(); break;
				// Only CREATED and TREE close the loading dialog in this handler.
				case CREATED: activity.dismissLoading(); activity.handleCreateResult(); break;
				case TREE: activity.dismissLoading(); break;
			}
		} catch (JSONException e) {
			// A JSON error in a handle method is only logged, and the screen stays as it is.
			e.printStackTrace();
		}
	}
}
