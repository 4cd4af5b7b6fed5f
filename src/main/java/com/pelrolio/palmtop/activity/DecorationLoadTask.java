package com.pelrolio.palmtop.activity;

/** Loads the decoration applications of the chosen project. */
class DecorationLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	DecorationLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.decorationResponse = IRequest.send(activity, "OCRM/Decoration/CRM_GetDecorationApplications", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.DECORATIONS);
	}
}
