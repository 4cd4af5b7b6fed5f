/*
 * Builds the maintenance record's processing request from the confirmation form and posts it on a
 * worker thread. The reply goes into submitResult and a message to uiHandler then handles it on
 * the UI thread. Commit and save share this task and differ only in isCommit.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the warranty unit's opinion, level, deadline and result (MaintenanceRecord/Processing); commits or only saves. */
class PmsMaintanceSubmitTask implements Runnable {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;
	/**
	 * True commits the confirmation; the save button passes false.
	 */
	private final boolean commit;

	/**
	 * Defaults to committing.
	 */
	PmsMaintanceSubmitTask(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this(activity, true);
	}

	PmsMaintanceSubmitTask(PmsPendingSortCheckDetailMaintanceActivity activity, boolean commit) {
		this.activity = activity;
		this.commit = commit;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("requestInfo", new JSONObject().put("UserId", activity.getLoginUserId()));
			body.put("id", activity.detailObject.getString("ID"));
			body.put("comments", activity.wbOptionEdit.getText().toString());
			body.put("maintainLevel", activity.maintainLevel);
			body.put("resultsProcessing", activity.resultEdit.getText().toString());
			body.put("appointDate", activity.deadTimeView.getText().toString());
			// Sent as the string "true" or "false", not as a JSON boolean.
			body.put("isCommit", String.valueOf(commit));
			body.put("attachFiles", activity.collectImageItems());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResult = new ApiRequest("PMS/MaintenanceRecord/Processing", body.toString(), activity).execute();
		// Sent whatever the reply was, so handleSubmitResult always runs after the request.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
