/*
 * Requests a work order's images and hands the result to the view. It sends
 * {"requestInfo":{"WorkOrderId":id}}, stores the ApiRequest response in view.json, and then sends
 * message 0 to the view's handler.
 */
package com.pelrolio.palmtop.view;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads a work order's attachment images for the button; its handler shows the count. */
class ImageFetchTask implements Runnable {
	private final ClickImageButtonView view;
	private final String orderId;

	ImageFetchTask(ClickImageButtonView view, String orderId) {
		this.view = view;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			request.put("WorkOrderId", orderId);
			body.put("requestInfo", request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		view.json = new ApiRequest("WorkOrderImage/GetWorkOrderImages", body.toString(), view.context).execute();
		// The response is stored before the message is sent, so whatever handles message 0 finds
		// it already set.
		view.handler.sendEmptyMessage(0);
	}
}
