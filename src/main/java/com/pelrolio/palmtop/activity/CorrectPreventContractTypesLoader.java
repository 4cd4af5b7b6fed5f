/*
 * Fetches the contract types for providerId without a user ID, keeps the raw reply in
 * contractTypesJson, and sends message 2, which CorrectPreventHandler routes to
 * parseContractTypes.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen provider's contract types (PMS/FailOrder/GetContractType). */
class CorrectPreventContractTypesLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventContractTypesLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contractTypesJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetContractType", "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(2);
	}
}
