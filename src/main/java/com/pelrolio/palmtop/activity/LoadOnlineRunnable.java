/*
 * Chooses a handler code from the screen title, then requests requestUrl with the body
 * {"requestInfo":{"UserId":...}}. Posting that code lets the handler parse cachedJson with the
 * matching list layout.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the user's pending orders of the list's kind from requestUrl. */
class LoadOnlineRunnable implements Runnable {
	private final PmsPendingSortListActivity activity;

	LoadOnlineRunnable(PmsPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String title = activity.typeTitle;
		int kind;
		// Titles are compared with localized strings. Correct work order and repair warranty share
		// SERVICE, and any unmatched title falls back to DAILY.
		if (title.equals(activity.getString(R.string.regular_job))) kind = PendingSortListHandler.REGULAR;
		else if (title.equals(activity.getString(R.string.on_site_inspect))) kind = PendingSortListHandler.INSPECT;
		else if (title.equals(activity.getString(R.string.quality_inspect))) kind = PendingSortListHandler.QUALITY;
		else if (title.equals(activity.getString(R.string.correct_work_order))
				|| title.equals(activity.getString(R.string.repair_warranty))) kind = PendingSortListHandler.SERVICE;
		else kind = PendingSortListHandler.DAILY;
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			activity.cachedJson = new ApiRequest(activity.requestUrl, new JSONObject().put("requestInfo", info).toString(), activity).execute();
		} catch (JSONException e) {
			// On a JSON error cachedJson is set to null, so no reply from an earlier load is
			// parsed. The message is still posted, so the handler runs either way.
			activity.cachedJson = null;
		}
		activity.handler.sendEmptyMessage(kind);
	}
}
