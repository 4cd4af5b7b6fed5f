/*
 * Fetches the deduction levels for providerId without a user ID, keeps the raw reply in scoreJson,
 * and sends message 4, which CorrectPreventHandler routes to parseScoreItems.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the deduction levels for the chosen provider (PMS/FailOrder/GetDeductionLevel). */
class CorrectPreventScoreLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventScoreLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scoreJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetDeductionLevel", "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(4);
	}
}
