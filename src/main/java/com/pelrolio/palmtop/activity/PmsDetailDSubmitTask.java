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
		PmsPendingSortCheckDetailDActivity a = activity;
		a.submitResult = ApiRequest.send(a, null, "PMS/FailOrder/Rectify", "ID", a.orderId,
				"DealRecord", a.remarkEdit.getText().toString().trim(), "DealDate", a.dateView.getText().toString(),
				"AttachFiles", a.preCheckArray == null ? new JSONArray() : a.preCheckArray);
		a.uiHandler.sendEmptyMessage(0);
	}
}
