package com.pelrolio.palmtop.activity;

/** Loads the deduction levels for the chosen supplier (PMS/FailOrder/GetDeductionLevel). */
class DetailBPunishTypeRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBPunishTypeRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.punishTypeJson = PmsCheckRequest.send(activity, "PMS/FailOrder/GetDeductionLevel", "ProviderID", activity.supplierId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.PUNISH_TYPES);
	}
}
