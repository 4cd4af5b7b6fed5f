/*
 * Runs on the handler's thread after a background call. For every message the loader is dismissed
 * first. What 1 then parses the user list and any other value handles the create result. JSON
 * errors are only printed.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Unqualified-handling sheet: 0 = the create call answered, 1 = the checker list arrived. */
class PunishSheetHandler extends Handler {
	private final PmsPunishSheetActivity activity;

	PunishSheetHandler(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		try {
			if (msg.what == 1) activity.parseUserList();
			else activity.handleCreateResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
