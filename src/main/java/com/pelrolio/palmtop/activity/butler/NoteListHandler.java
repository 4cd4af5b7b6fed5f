package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the note list's requests: a page of notes, or a delete's reply (in msg.obj). */
class NoteListHandler extends Handler {
	static final int LIST = 0, DELETED = 1;
	private final ButlerCreateNoteAndListActivity activity;

	NoteListHandler(ButlerCreateNoteAndListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DELETED) {
			activity.handleDeleteResult(msg.obj);
			return;
		}
		try {
			activity.handleListResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
