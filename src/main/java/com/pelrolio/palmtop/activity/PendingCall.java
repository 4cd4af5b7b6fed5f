package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

/** The approval call of the pending screens. */
final class PendingCall {
	private PendingCall() {
	}

	/** Sends an approval step of a work item: what was done (agree, reject, transfer, save, complete), the opinion and the next person. */
	static String approve(Context context, String userId, String orderType, String id, int stepId, String workId, String flowId,
						  String nodeId, String fId, String action, String opinion, String executorId, Object... extra) {
		Object[] fields = new Object[22 + extra.length];
		Object[] base = {"OrderType", orderType, "Id", id, "StepId", stepId, "WorkId", workId, "FlowId", flowId, "NodeId", nodeId,
				"FId", fId, "Action", action, "Opinion", opinion, "ExecutorId", executorId == null ? "" : executorId, "Source", "palmtop"};
		System.arraycopy(base, 0, fields, 0, 22);
		System.arraycopy(extra, 0, fields, 22, extra.length);
		return ApiRequest.send(context, userId, "OCRM/Order/CRM_ApproveOrder", fields);
	}
}
