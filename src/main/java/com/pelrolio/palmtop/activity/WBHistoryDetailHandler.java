/*
 * Reacts to the detail load: a reply whose Result is false has its Message shown and is cleared,
 * and otherwise fillDetail binds the record.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Binds the loaded repair record, or shows the server's message when it refused. */
class WBHistoryDetailHandler extends Handler {
	private final PmsWBHistoryWorkDetailActivity activity;

	WBHistoryDetailHandler(PmsWBHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// A null reply skips this check and goes straight to fillDetail; malformed JSON is
			// only logged.
			if (activity.workDetailJson != null && !new JSONObject(activity.workDetailJson).getBoolean("Result")) {
				CommonUtils.showToast(activity, new JSONObject(activity.workDetailJson).getString("Message"));
				// Cleared so the refused reply is not kept on the activity.
				activity.workDetailJson = null;
				return;
			}
			activity.fillDetail();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
