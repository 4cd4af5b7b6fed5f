/*
 * Fetches the inspected people for the current provider and check record, keeps the raw reply in
 * checkedPersonJson, and sends message 3, which CorrectPreventHandler routes to
 * parseCheckedPersons.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the chosen provider's people who can be named inspected (PMS/FailOrder/GetInspected). */
class CorrectPreventCheckedPersonsLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventCheckedPersonsLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null checkRecordId is sent as an empty ID.
		activity.checkedPersonJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected",
				"ID", activity.checkRecordId == null ? "" : activity.checkRecordId, "ProviderID", activity.providerId);
		activity.handler.sendEmptyMessage(3);
	}
}
