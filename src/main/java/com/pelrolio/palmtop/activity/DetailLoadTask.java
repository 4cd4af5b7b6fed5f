/*
 * Serves two screens: built with an OcrmPendingEActivity it only delegates run to a
 * DeclarationDetailTask; built with an OcrmCreatWorkTypeIActivity it fetches the fire application
 * itself and posts DETAIL to that screen's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the fire-work application the screen was opened with. */
class DetailLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;
	private Runnable other;

	DetailLoadTask(OcrmPendingEActivity activity) {
		this.activity = null;
		this.other = new DeclarationDetailTask(activity);
	}

	DetailLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The delegate path must return early, since activity is null there.
		if (other != null) {
			other.run();
			return;
		}
		activity.detailResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_GetFireApplicationNew", "Id", activity.id, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.DETAIL);
	}
}
