package com.pelrolio.palmtop.activity;

/** Loads the deduction levels for the chosen provider (PMS/FailOrder/GetDeductionLevel). */
class CorrectPreventScoreLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventScoreLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scoreJson = PmsCheckRequest.send(activity, "PMS/FailOrder/GetDeductionLevel", "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(4);
	}
}
