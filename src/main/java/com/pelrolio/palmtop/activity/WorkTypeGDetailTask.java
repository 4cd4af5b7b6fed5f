package com.pelrolio.palmtop.activity;

/** Loads the decoration acceptance order being handled. */
class WorkTypeGDetailTask implements Runnable {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGDetailTask(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = WorkTypeGRequest.send(activity, "OCRM/Decoration/CRM_GetDecorationAcceptance",
				"Id", activity.recordId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(WorkTypeGHandler.DETAIL);
	}
}
