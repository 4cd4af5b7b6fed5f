/*
 * Picks the orders endpoint and the handler message from the list screen's title, posts the user
 * id there and stores the reply in cachedResponse before signalling the handler. A scanned bar
 * code overrides the title and loads regular jobs. The message code decides which parse method
 * MessageHandler calls.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the user's pending orders of the list's kind (its title); scan mode loads the regular jobs. */
class LoadOrdersTask implements Runnable {
	private final PmsPendingShowOrderActivity activity;

	LoadOrdersTask(PmsPendingShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String title = activity.title;
		String path;
		int kind;
		// The title is compared with string resources and must match one exactly, and any
		// unmatched title falls to the fail orders endpoint. Example: a title equal to
		// R.string.quality_inspect selects the quality orders path and sends QUALITY.
		if (activity.qrCode != null || title.equals(activity.getString(R.string.regular_job))) {
			path = "PMS/PlanOrder/GetOrdersByUser";
			kind = MessageHandler.REGULAR;
		} else if (title.equals(activity.getString(R.string.on_site_inspect))) {
			path = "PMS/InspectionOrder/GetInspectionOrdersByUser";
			kind = MessageHandler.INSPECTION;
		} else if (title.equals(activity.getString(R.string.quality_inspect))) {
			path = "PMS/QualityOrder/GetQualityOrdersByUser";
			kind = MessageHandler.QUALITY;
		} else if (title.equals(activity.getString(R.string.correct_work_order))) {
			path = "PMS/DistributeOrder/GetOrdersByUser";
			kind = MessageHandler.ADDRESS;
		} else if (title.equals(activity.getString(R.string.daily_aspect))) {
			path = "PMS/DailyCheckOrder/GetDailyCheckOrdersByUser";
			// Daily check, warranty and the fallback all send PLAN, so MessageHandler parses all
			// three with parsePlanOrders.
			kind = MessageHandler.PLAN;
		} else if (title.equals(activity.getString(R.string.repair_warranty))) {
			path = "PMS/MaintenanceRecord/GetRecordsOrdersByUser";
			kind = MessageHandler.PLAN;
		} else {
			path = "PMS/FailOrder/GetOrdersByUser";
			kind = MessageHandler.PLAN;
		}
		try {
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			activity.cachedResponse = new ApiRequest(path, info.toString(), activity).execute();
		} catch (JSONException e) {
			activity.cachedResponse = null;
		}
		activity.handler.sendEmptyMessage(kind);
	}
}
