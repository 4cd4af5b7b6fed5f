package com.pelrolio.palmtop.activity;

/** Sends the declaration's approval step: the opinion typed in the last row, the patrol flag and the next approver if chosen. */
class DeclarationSubmitTask implements Runnable {
	private final OcrmPendingEActivity activity;
	private final String action;

	DeclarationSubmitTask(OcrmPendingEActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		activity.operateResponse = PendingCall.approve(activity, activity.userId, activity.orderType, activity.id, activity.stepId,
				activity.workId, activity.flowId, activity.nodeId, activity.fId, action, activity.approvalAdapter.getOpinion(),
				"transfer".equals(action) ? activity.pendingId : null, "HouseInfoId", activity.houseInfoId, "IsPatrol", activity.extraCount);
		activity.handler.sendEmptyMessage(OcrmPendingEHandler.OPERATED);
	}
}
