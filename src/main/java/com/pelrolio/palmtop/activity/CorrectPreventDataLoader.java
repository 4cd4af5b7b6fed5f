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
		PmsCorrectPreventActivity a = activity;
		a.submitResultJson = ApiRequest.send(a, null, "PMS/FailOrder/CreateCorrectNotice", "ID", a.checkRecordId,
				"CheckUserID", a.checkUserId, "ToCheckUserID", a.pickerFirst == null ? a.checkedPersonId : a.pickerFirst.getSelectedId(),
				"CategoryID", a.categoryId, "UnitID", a.unitId, "ProviderID", a.providerId, "ContractType", a.contractTypeId,
				"DeductionLevel", a.pickerSecond == null ? a.scoreId : a.pickerSecond.getSelectedId(),
				"ProblemDesc", a.problemDescEdit.getText().toString().trim(), "EndDate", a.deadlineView.getText().toString(),
				"AttachFiles", a.imagesArray);
		a.handler.sendEmptyMessage(0);
	}
}
