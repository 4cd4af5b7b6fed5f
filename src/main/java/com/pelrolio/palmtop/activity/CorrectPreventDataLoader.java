/*
 * Posts the notice and leaves the reply in submitResultJson. Message 0 falls to
 * CorrectPreventHandler's default branch, which calls handleSubmitResult.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Creates the correct/prevent notice (PMS/FailOrder/CreateCorrectNotice) from the form and the uploaded photos. */
class CorrectPreventDataLoader implements Runnable {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventDataLoader(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once a row's picker exists, its selected ID is used; while pickerFirst or pickerSecond
		// is null, the stored checkedPersonId or scoreId is sent instead. AttachFiles is whatever
		// the upload callback put in imagesArray.
		activity.submitResultJson = ApiRequest.send(activity, null, "PMS/FailOrder/CreateCorrectNotice", "ID", activity.checkRecordId,
				"CheckUserID", activity.checkUserId, "ToCheckUserID", activity.pickerFirst == null ? activity.checkedPersonId : activity.pickerFirst.getSelectedId(),
				"CategoryID", activity.categoryId, "UnitID", activity.unitId, "ProviderID", activity.providerId, "ContractType", activity.contractTypeId,
				"DeductionLevel", activity.pickerSecond == null ? activity.scoreId : activity.pickerSecond.getSelectedId(),
				"ProblemDesc", activity.problemDescEdit.getText().toString().trim(), "EndDate", activity.deadlineView.getText().toString(),
				"AttachFiles", activity.imagesArray);
		activity.handler.sendEmptyMessage(0);
	}
}
