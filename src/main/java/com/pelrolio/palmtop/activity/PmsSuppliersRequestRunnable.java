/*
 * Worker-thread request for the organisation's suppliers: the raw reply goes into suppliersJson,
 * then the handler gets the SUPPLIERS message.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the suppliers (供方) of the order's organisation. */
class PmsSuppliersRequestRunnable implements Runnable {
	private final PmsAssignerActivity activity;

	PmsSuppliersRequestRunnable(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			// A null orgId is sent as an empty string so the key stays in the body.
			body.put("OrgId", activity.orgId == null ? "" : activity.orgId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.suppliersJson = new ApiRequest("PMS/Supplier/GetSuppliers", body.toString(), activity).execute();
		// Posted after the assignment so the handler finds the reply.
		activity.handler.sendEmptyMessage(PmsAssignerHandler.SUPPLIERS);
	}
}
