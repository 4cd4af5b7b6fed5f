/*
 * Fetches the declaration being edited on a worker thread. It sends the user id with the record's
 * id, workId, flowId, nodeId, fId and orderType flat, with no requestInfo wrapper. The reply lands
 * in detailJson before DETAIL tells the handler to fill the form.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the declaration being worked on (its id and flow ids came in the "detail" extra). */
class DetailLoader implements Runnable {
	private final ButlerCreateDecorationDeclarationActivity activity;

	DetailLoader(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId).put("Id", activity.id).put("WorkId", activity.workId)
					.put("FlowId", activity.flowId).put("NodeId", activity.nodeId).put("FId", activity.fId)
					.put("OrderType", activity.orderType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.detailJson = new ApiRequest("OCRM/Decoration/CRM_GetDecorationApplication", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DetailHandler.DETAIL);
	}
}
