package com.pelrolio.palmtop.activity;

/** Loads the decoration applications of the chosen project. */
class LoadDecorationTask implements Runnable {
	private final OcrmCreatWorkTypeHActivity activity;

	LoadDecorationTask(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.decorationResponse = HRequest.send(activity, "OCRM/Decoration/CRM_GetDecorationApplications",
				"ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(ResponseHandler.DECORATIONS);
	}
}
