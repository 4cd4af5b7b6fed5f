/*
 * Runs in two passes on a worker thread. On a first pass with photos picked, it records their
 * paths and asks the handler to upload them. Once selectedItems is set, a later pass posts the
 * notice with imageArray and signals code 0.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.List;

/** Creates the unqualified notice (PMS/FailOrder/CreateFailNotice); chosen photos are uploaded first (handler message 2). */
class UnqualifiedSubmitRunnable implements Runnable {
	private final PmsUnqualifiedpromptActivity activity;

	UnqualifiedSubmitRunnable(PmsUnqualifiedpromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List paths = activity.cacheImageList.getImageListPath();
		// selectedItems acts as the already-started flag for the upload. With no photos picked,
		// the notice is posted at once with whatever imageArray holds.
		if (activity.selectedItems == null && paths.size() > 0) {
			activity.selectedItems = paths;
			activity.handler.sendEmptyMessage(2);
			return;
		}
		activity.submitResponse = ApiRequest.send(activity, null, "PMS/FailOrder/CreateFailNotice", "ID", activity.recordId,
				"CheckUserID", activity.checkUserId, "ToCheckUserID", activity.toCheckUserId, "CategoryID", activity.categoryId,
				"UnitID", activity.unitId, "ProblemDesc", activity.problemEdit.getText().toString().trim(),
				"EndDate", activity.deadlineText.getText().toString(), "AttachFiles", activity.imageArray);
		activity.handler.sendEmptyMessage(0);
	}
}
