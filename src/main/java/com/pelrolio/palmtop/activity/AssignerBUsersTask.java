/*
 * Posts the complaint order's assignment. It sends the step, workflow and node ids, the chosen
 * executor, the planned date, and the trimmed analysis and handling texts. It then signals
 * SUBMITTED, with the raw reply already stored in submitResult.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Assigns the complaint order's current step to the chosen person, with the deadline. */
class AssignerBUsersTask implements Runnable {
	private final OcrmAssignerBActivity activity;

	AssignerBUsersTask(OcrmAssignerBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Falls back to selectedUserId while the selector has never been opened.
		String executorId = activity.formHelper != null ? activity.formHelper.getSelectedId() : activity.selectedUserId;
		activity.submitResult = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_AssignOrder", "Id", activity.recordId,
				"StepId", activity.stepId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId,
				"FId", activity.fId, "ExecutorId", executorId, "PlanDate", activity.deadlineText.getText().toString(), "Analysis", activity.analysisEdit.getText().toString().trim(), "Handling", activity.handlingEdit.getText().toString().trim(), 
				"HouseInfoId", activity.houseInfoId);
		activity.handler.sendEmptyMessage(AssignerBHandler.SUBMITTED);
	}
}
