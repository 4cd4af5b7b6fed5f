/*
 * Reads the decoration form's fields on a background thread and trims the text ones. It sends them
 * with the picked ids to CRM_CreateDecorationApplicationNew, stores the reply in createResponse
 * and posts CREATED to the handler. The ids for type, clearing way, payment type and status come
 * from fields the pickers set. The project id is looked up from the project text shown on the
 * form. The executor id is fixed when the task is constructed.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import android.widget.TextView;

import java.util.Map;

/** Sends the decoration application as the form now holds it (a new one, or the opened one again) to the chosen receiver. */
class DecorationCreateTask implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;
	private final String executorId;

	DecorationCreateTask(OcrmCreatWorkTypeEActivity activity, String executorId) {
		this.activity = activity;
		this.executorId = executorId;
	}

	/**
	 * Trims the text, so a field holding only spaces is sent as an empty value.
	 */
	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	/** The id of the project number shown, or "" when none is chosen. */
	private String projectNo() {
		// Matches on the shown label rather than a stored id. The first typeList row whose "text"
		// equals the trimmed label wins, so duplicate labels resolve to the earlier row. A null
		// list or no match returns an empty id.
		if (activity.typeList != null) {
			for (Map<String, String> row : activity.typeList) {
				if (text(activity.typeText).equals(row.get("text"))) return row.get("id");
			}
		}
		return "";
	}

	@Override
	public void run() {
		activity.createResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_CreateDecorationApplicationNew",
				"Id", activity.orderId, "WorkId", activity.workId, "FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.formId,
				"ProjectId", projectNo(), "ManagementId", activity.managerId, "BuildingName", text(activity.buildingText),
				"HouseInfoId", activity.houseId, "HouseNum", text(activity.houseText), "CustomerId", activity.customerId,
				"CustomerName", text(activity.applicantEt), "CustomerPhoneNumber", text(activity.customerPhoneEt),
				"ApplyDate", text(activity.applyDateText), "DecorationName", text(activity.decorationNameEt),
				"DecorationNo", text(activity.decorationNoEt), "Owner", text(activity.ownerEt), "OwnerContact", text(activity.ownerContactEt),
				"ProjectName", text(activity.projectNameEt), "Type", activity.decorationTypeId, "BeginDate", text(activity.beginDateText),
				"EndDate", text(activity.endDateText), "SiteOwner", text(activity.siteOwnerEt), "SiteContract", text(activity.siteContractEt),
				"ClearWay", activity.clearWayId, "SubmitterID", activity.submitterId, "SubmitDate", text(activity.submitDateText),
				"CashPledge", text(activity.cashPledgeEt), "Fee", text(activity.feeEt), "Total", text(activity.totalText),
				"ReceiptNo", text(activity.receiptNoEt), "PayType", activity.payTypeId, "PayDate", text(activity.payDateText),
				"PatrolCount", text(activity.patrolCountEt), "Status", activity.statusId, "Content", text(activity.contentEt),
				"ExecutorId", executorId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.CREATED);
	}
}
