package com.pelrolio.palmtop.activity;

/** Loads the chosen supplier's contract types (PMS/FailOrder/GetContractType). */
class DetailBContractTypeRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBContractTypeRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contractTypeJson = PmsCheckRequest.send(activity, "PMS/FailOrder/GetContractType", "ProviderID", activity.supplierId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.CONTRACT_TYPES);
	}
}
