/*
 * Collects the unqualified-handling sheet from PmsPunishSheetActivity, posts it, stores the reply
 * in createResultJson, and sends message 0 to the activity's handler. Each picked value comes from
 * its ValueSelector when one exists and from the activity's stored ID otherwise; text fields are
 * trimmed.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import com.pelrolio.palmtop.util.ValueSelector;

/** Creates the unqualified-handling sheet (PMS/FailOrder/CreateFailDeal) from the form and the uploaded photos. */
class CreateRequestRunnable implements Runnable {
	private final PmsPunishSheetActivity activity;

	CreateRequestRunnable(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the selector's chosen ID, or the fallback when the selector is null. For example, a
	 * null dealGradeSelector sends dealGradeId as DealGrade.
	 */
	private static String id(ValueSelector selector, String fallback) {
		return selector == null ? fallback : selector.getSelectedId();
	}

	/**
	 * Trimmed text of any TextView, used both for edit fields and for the retention end date view.
	 */
	private static String text(android.widget.TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		// ToCheckUserID, CategoryID and CheckDate have no selector and are sent as stored. The six
		// check boxes go as booleans, and the uploaded photos as jsonItems.
		activity.createResultJson = ApiRequest.send(activity, null, "PMS/FailOrder/CreateFailDeal", "ID", activity.sheetId,
				"CheckUserID", id(activity.checkerSelector, activity.checkerId), "ToCheckUserID", activity.toCheckUserId,
				"CategoryID", activity.categoryId, "CheckDate", activity.checkDate, "ProblemType", id(activity.problemTypeSelector, activity.problemTypeId),
				"ProblemDesc", text(activity.problemDescEdit), "Repeat", text(activity.repeatEdit), "DealOption", text(activity.dealOptionEdit),
				"DealGrade", id(activity.dealGradeSelector, activity.dealGradeId), "AwardsUnit", id(activity.awardsUnitSelector, activity.awardsUnitId),
				"DeductJXXC", text(activity.deductJxxcEdit), "DeductYXC", text(activity.deductYxcEdit), "DeductNXC", text(activity.deductNxcEdit),
				"TrainingNum", text(activity.trainingNumEdit), "SelfExamNum", text(activity.selfExamNumEdit), "Demotion", text(activity.demotionEdit),
				"RetentionEndDate", text(activity.retentionEndDateView), "IsNotice", activity.noticeCheckBox.isChecked(),
				"CancelAdjustment", activity.cancelAdjustCheckBox.isChecked(), "IsAdviceQuit", activity.adviceQuitCheckBox.isChecked(),
				"IsAskQuit", activity.askQuitCheckBox.isChecked(), "IsDismiss", activity.dismissCheckBox.isChecked(),
				"IsTerminateContract", activity.terminateContractCheckBox.isChecked(), "AttachFiles", activity.jsonItems);
		// Sent after createResultJson is set, so the handler reads this reply.
		activity.handler.sendEmptyMessage(0);
	}
}
