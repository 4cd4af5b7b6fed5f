/*
 * Handles the create-order screen's replies by message number on the handler's thread.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the create-order screen's requests: what = 1 owners, 2 executors, 3 create. */
class CreateWorkHandler extends Handler {
	static final int OWNERS = 1, EXECUTORS = 2, CREATED = 3;
	private final OcrmCreatWorkTypeAActivity activity;

	CreateWorkHandler(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, including unknown numbers, which otherwise do nothing.
		activity.dataLoader.dismiss();
		try {
			switch (msg.what) {
				case OWNERS: activity.parseOwnerList(); break;
				case EXECUTORS: activity.parseExecutorList(); break;
				case CREATED: activity.handleCreateResult(); break;
				default: break;
			}
		} catch (JSONException e) {
			// A parse error is only logged: the screen stays as it was and the user gets no
			// message.
			e.printStackTrace();
		}
	}
}
