/*
 * Static helper that builds a requestInfo body holding WorkOrderId and returns the work-order
 * image endpoint's raw reply as a string. Its callers in this code run it from worker threads.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The attachment images of one work order: the raw reply, {"Data":{"WorkOrgerImages":[...]}}. */
final class OrderImagesRequest {
	private OrderImagesRequest() {
	}

	/**
	 * A null orderId leaves WorkOrderId out, because org.json's put with a null value removes the
	 * key.
	 */
	static String fetch(Context context, String orderId) {
		JSONObject request = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			request.put("WorkOrderId", orderId);
			body.put("requestInfo", request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest("WorkOrderImage/GetWorkOrderImages", body.toString(), context).execute();
	}
}
