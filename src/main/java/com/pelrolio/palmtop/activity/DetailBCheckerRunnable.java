package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen supplier's people who can handle the correction sheet (PMS/FailOrder/GetInspected). */
class DetailBCheckerRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBCheckerRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nicknameJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "ProviderID", activity.supplierId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.HANDLERS);
	}
}
