package com.pelrolio.palmtop.activity;

/** Loads the chosen provider's contract types (PMS/FailOrder/GetContractType). */
class CorrectPreventContractTypesLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventContractTypesLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contractTypesJson = PmsCheckRequest.send(activity, "PMS/FailOrder/GetContractType", "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(2);
	}
}
