package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches a page of the butler's notes (page 1 from the newest; later pages after the last shown note), filtered by keyword. */
class LoadNotesTask implements Runnable {
	private final ButlerCreateNoteAndListActivity activity;
	private final String keyword;

	LoadNotesTask(ButlerCreateNoteAndListActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.userId).put("Keyword", keyword)
					.put("PageIndex", activity.pageIndex).put("PageSize", activity.pageSize)
					.put("LastCreatedTime", activity.pageIndex == 1 || activity.lastCreatedTime == null ? "" : activity.lastCreatedTime));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.listJson = new ApiRequest("OCRM/ButlerOrder/CRM_GetNotepads", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(NoteListHandler.LIST);
	}
}
