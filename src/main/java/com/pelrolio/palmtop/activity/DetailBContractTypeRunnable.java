/*
 * Sends supplierId as ProviderID with no user id on a background thread and stores the raw reply
 * in contractTypeJson. It posts CONTRACT_TYPES, which DetailBHandler routes to parseContractTypes
 * on the handler's thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen supplier's contract types (PMS/FailOrder/GetContractType). */
class DetailBContractTypeRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBContractTypeRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contractTypeJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetContractType", "ProviderID", activity.supplierId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.CONTRACT_TYPES);
	}
}
