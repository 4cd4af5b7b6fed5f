/*
 * Deletes one note on a worker thread. The user id and note id are wrapped in a requestInfo object
 * and posted to the delete endpoint. The raw reply string travels as msg.obj of a DELETED message,
 * so the activity's handler reads it on the main thread.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Deletes one of the butler's notes; the reply goes to the handler as msg.obj. */
class DeleteNoteTask implements Runnable {
	private final ButlerCreateNoteAndListActivity activity;
	private final String noteId;

	DeleteNoteTask(ButlerCreateNoteAndListActivity activity, String noteId) {
		this.activity = activity;
		this.noteId = noteId;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("NotepadID", noteId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reply = new ApiRequest("OCRM/ButlerOrder/CRM_DeleteNotepad", body.toString(), activity).execute();
		activity.handler.obtainMessage(NoteListHandler.DELETED, reply).sendToTarget();
	}
}
