package com.pelrolio.palmtop.activity;

/** Loads the chosen provider's people who can be named inspected (PMS/FailOrder/GetInspected). */
class CorrectPreventCheckedPersonsLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventCheckedPersonsLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkedPersonJson = PmsCheckRequest.send(activity, "PMS/FailOrder/GetInspected",
				"ID", activity.checkRecordId == null ? "" : activity.checkRecordId, "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(3);
	}
}
