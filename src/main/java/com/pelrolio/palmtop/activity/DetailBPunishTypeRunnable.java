/*
 * Stores the deduction-level response for whatever supplierId holds when run starts in
 * punishTypeJson, then posts PUNISH_TYPES so the UI handler reads the field only after it is set.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the deduction levels for the chosen supplier (PMS/FailOrder/GetDeductionLevel). */
class DetailBPunishTypeRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBPunishTypeRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// No user id is sent; only the supplier goes in as ProviderID.
		activity.punishTypeJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetDeductionLevel", "ProviderID", activity.supplierId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.PUNISH_TYPES);
	}
}
