/*
 * Fetches the suppliers of the checked unit without a user ID, keeps the reply in providersJson,
 * and sends message 1, which is routed to parseProviders.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the providers (suppliers) of the checked unit (PMS/Supplier/GetSuppliers). */
class CorrectPreventProvidersLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventProvidersLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null unitId is sent as an empty OrgId.
		activity.providersJson = ApiRequest.send(activity, null, "PMS/Supplier/GetSuppliers",
				"OrgId", activity.unitId == null ? "" : activity.unitId);
		activity.handler.sendEmptyMessage(1);
	}
}
