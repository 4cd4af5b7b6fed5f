/*
 * Off the main thread, sends every id the activity holds for this acceptance, together with the
 * current field texts and the executor picked into WorkTypeGHandler, then stores the raw reply in
 * createResponse and posts CREATED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the decoration acceptance order as the form now holds it. */
class WorkTypeGCreateTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGCreateTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The picked executor is kept on the handler, so the handler is cast to read executorId,
		// which stays null if no executor was picked.
		WorkTypeGHandler handler = (WorkTypeGHandler) activity.handler;
		activity.createResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_CreateDecorationAcceptance",
				"Id", activity.recordId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"ProjectId", activity.projectId, "DecorationApplicationId", activity.applicationId,
				"HouseId", activity.houseId, "CustomerId", activity.customerId,
				"Contact", activity.contactEt.getText().toString().trim(),
				"PlanDate", activity.planDateTv.getText().toString(),
				"DecorationName", activity.decorationEt.getText().toString().trim(),
				"RegTime", activity.regTimeTv.getText().toString(),
				"ExecutorId", handler.executorId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.CREATED);
	}
}
