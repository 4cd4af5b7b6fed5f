/*
 * Posts the repair order's assignment with the step, workflow and node ids, the chosen executor,
 * the planned date and HouseInfoId. It sends no analysis or handling text. The raw reply goes into
 * submitResult before SUBMITTED is posted.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Assigns the repair order's current step to the chosen person, with the deadline. */
class AssignerCUsersTask implements Runnable {
	private final OcrmAssignerCActivity activity;

	AssignerCUsersTask(OcrmAssignerCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Falls back to selectedUserId while the selector has never been opened.
		String executorId = activity.formHelper != null ? activity.formHelper.getSelectedId() : activity.selectedUserId;
		activity.submitResult = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_AssignOrder", "Id", activity.recordId,
				"StepId", activity.stepId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"FId", activity.fId, "ExecutorId", executorId, "PlanDate", activity.deadlineText.getText().toString(), 
				"HouseInfoId", activity.houseInfoId);
		activity.handler.sendEmptyMessage(AssignerCHandler.SUBMITTED);
	}
}
