/*
 * Receives the repair form's request messages and calls the matching activity method for each
 * code, so that parsing and view updates run on the main looper.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the repair form's requests. */
class CreateHandler extends Handler {
	static final int DETAIL = 0, HOUSES = 1, OWNERS = 2, RECEPTORS = 3, UPLOADED = 4, CREATED = 5;
	private final ButlerCreateCustomerRepairActivity activity;

	CreateHandler(ButlerCreateCustomerRepairActivity activity) {
		// Bound to the main looper explicitly, so worker threads can post to it while the activity
		// methods still run on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// UPLOADED leaves the progress dialog showing between attachment uploads; every other
		// code, including unknown ones, closes it.
		if (msg.what != UPLOADED && activity.fileUploader != null) activity.fileUploader.dismiss();
		try {
			switch (msg.what) {
				case DETAIL: activity.parseRepairDetail(); break;
				case HOUSES: activity.parseHouses(); break;
				case OWNERS: activity.parseOwners(); break;
				case RECEPTORS: activity.parseReceptors(); break;
				case UPLOADED: activity.handleUploadResult(); break;
				case CREATED: activity.handleCreateResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
