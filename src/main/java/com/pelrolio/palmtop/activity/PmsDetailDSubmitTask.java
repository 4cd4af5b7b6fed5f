/*
 * On a worker thread, sends the trimmed record, the chosen date and the uploaded photo list,
 * stores the raw reply and posts code 0 for the handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;

/** Sends the rectification record (PMS/FailOrder/Rectify) with its date and uploaded photos. */
class PmsDetailDSubmitTask implements Runnable {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDSubmitTask(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitResult = ApiRequest.send(activity, null, "PMS/FailOrder/Rectify", "ID", activity.orderId,
				"DealRecord", activity.remarkEdit.getText().toString().trim(), "DealDate", activity.dateView.getText().toString(),
				"AttachFiles", activity.preCheckArray == null ? new JSONArray() : activity.preCheckArray);
		activity.uiHandler.sendEmptyMessage(0);
	}
}
