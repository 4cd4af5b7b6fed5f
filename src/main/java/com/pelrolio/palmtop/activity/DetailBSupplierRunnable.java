/*
 * Fetches the suppliers for the activity's manageId and stores the reply in supplierJson before
 * posting SUPPLIERS, so the handler sees the result.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the unit's suppliers (PMS/Supplier/GetSuppliers). */
class DetailBSupplierRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBSupplierRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null manageId goes out as an empty OrgId, not as null.
		activity.supplierJson = ApiRequest.send(activity, null, "PMS/Supplier/GetSuppliers", "OrgId", activity.manageId == null ? "" : activity.manageId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.SUPPLIERS);
	}
}
