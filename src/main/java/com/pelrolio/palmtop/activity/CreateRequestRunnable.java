package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import com.pelrolio.palmtop.util.ValueSelector;

/** Creates the unqualified-handling sheet (PMS/FailOrder/CreateFailDeal) from the form and the uploaded photos. */
class CreateRequestRunnable implements Runnable {
	private final PmsPunishSheetActivity activity;

	CreateRequestRunnable(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	private static String id(ValueSelector selector, String fallback) {
		return selector == null ? fallback : selector.getSelectedId();
	}

	private static String text(android.widget.TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		PmsPunishSheetActivity a = activity;
		a.createResultJson = ApiRequest.send(a, null, "PMS/FailOrder/CreateFailDeal", "ID", a.sheetId,
				"CheckUserID", id(a.checkerSelector, a.checkerId), "ToCheckUserID", a.toCheckUserId,
				"CategoryID", a.categoryId, "CheckDate", a.checkDate, "ProblemType", id(a.problemTypeSelector, a.problemTypeId),
				"ProblemDesc", text(a.problemDescEdit), "Repeat", text(a.repeatEdit), "DealOption", text(a.dealOptionEdit),
				"DealGrade", id(a.dealGradeSelector, a.dealGradeId), "AwardsUnit", id(a.awardsUnitSelector, a.awardsUnitId),
				"DeductJXXC", text(a.deductJxxcEdit), "DeductYXC", text(a.deductYxcEdit), "DeductNXC", text(a.deductNxcEdit),
				"TrainingNum", text(a.trainingNumEdit), "SelfExamNum", text(a.selfExamNumEdit), "Demotion", text(a.demotionEdit),
				"RetentionEndDate", text(a.retentionEndDateView), "IsNotice", a.noticeCheckBox.isChecked(),
				"CancelAdjustment", a.cancelAdjustCheckBox.isChecked(), "IsAdviceQuit", a.adviceQuitCheckBox.isChecked(),
				"IsAskQuit", a.askQuitCheckBox.isChecked(), "IsDismiss", a.dismissCheckBox.isChecked(),
				"IsTerminateContract", a.terminateContractCheckBox.isChecked(), "AttachFiles", a.jsonItems);
		a.handler.sendEmptyMessage(0);
	}
}
