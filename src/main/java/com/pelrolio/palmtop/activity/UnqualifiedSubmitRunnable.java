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
		PmsUnqualifiedpromptActivity a = activity;
		List paths = a.cacheImageList.getImageListPath();
		if (a.selectedItems == null && paths.size() > 0) {
			a.selectedItems = paths;
			a.handler.sendEmptyMessage(2);
			return;
		}
		a.submitResponse = ApiRequest.send(a, null, "PMS/FailOrder/CreateFailNotice", "ID", a.recordId,
				"CheckUserID", a.checkUserId, "ToCheckUserID", a.toCheckUserId, "CategoryID", a.categoryId,
				"UnitID", a.unitId, "ProblemDesc", a.problemEdit.getText().toString().trim(),
				"EndDate", a.deadlineText.getText().toString(), "AttachFiles", a.imageArray);
		a.handler.sendEmptyMessage(0);
	}
}
