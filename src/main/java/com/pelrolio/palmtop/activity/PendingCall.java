package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** One call of the pending/approval screens: sends the fields (name, value pairs) with the user's id. */
final class PendingCall {
	private PendingCall() {
	}

	static String send(Context context, String userId, String path, Object... fields) {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", userId);
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), context).execute();
	}

	/** Sends an approval step of a work item: what was done (agree, reject, transfer, save, complete), the opinion and the next person. */
	static String approve(Context context, String userId, String orderType, String id, int stepId, String workId, String flowId,
						  String nodeId, String fId, String action, String opinion, String executorId, Object... extra) {
		Object[] fields = new Object[22 + extra.length];
		Object[] base = {"OrderType", orderType, "Id", id, "StepId", stepId, "WorkId", workId, "FlowId", flowId, "NodeId", nodeId,
				"FId", fId, "Action", action, "Opinion", opinion, "ExecutorId", executorId == null ? "" : executorId, "Source", "palmtop"};
		System.arraycopy(base, 0, fields, 0, 22);
		System.arraycopy(extra, 0, fields, 22, extra.length);
		return send(context, userId, "OCRM/Order/CRM_ApproveOrder", fields);
	}
}
