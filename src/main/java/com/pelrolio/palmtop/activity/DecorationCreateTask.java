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

	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	/** The id of the project number shown, or "" when none is chosen. */
	private String projectNo() {
		if (activity.typeList != null) {
			for (Map<String, String> row : activity.typeList) {
				if (text(activity.typeText).equals(row.get("text"))) return row.get("id");
			}
		}
		return "";
	}

	@Override
	public void run() {
		OcrmCreatWorkTypeEActivity a = activity;
		a.createResponse = ApiRequest.send(a, a.userId, "OCRM/Decoration/CRM_CreateDecorationApplicationNew",
				"Id", a.orderId, "WorkId", a.workId, "FlowId", a.flowId, "NodeId", a.nodeId, "FId", a.formId,
				"ProjectId", projectNo(), "ManagementId", a.managerId, "BuildingName", text(a.buildingText),
				"HouseInfoId", a.houseId, "HouseNum", text(a.houseText), "CustomerId", a.customerId,
				"CustomerName", text(a.applicantEt), "CustomerPhoneNumber", text(a.customerPhoneEt),
				"ApplyDate", text(a.applyDateText), "DecorationName", text(a.decorationNameEt),
				"DecorationNo", text(a.decorationNoEt), "Owner", text(a.ownerEt), "OwnerContact", text(a.ownerContactEt),
				"ProjectName", text(a.projectNameEt), "Type", a.decorationTypeId, "BeginDate", text(a.beginDateText),
				"EndDate", text(a.endDateText), "SiteOwner", text(a.siteOwnerEt), "SiteContract", text(a.siteContractEt),
				"ClearWay", a.clearWayId, "SubmitterID", a.submitterId, "SubmitDate", text(a.submitDateText),
				"CashPledge", text(a.cashPledgeEt), "Fee", text(a.feeEt), "Total", text(a.totalText),
				"ReceiptNo", text(a.receiptNoEt), "PayType", a.payTypeId, "PayDate", text(a.payDateText),
				"PatrolCount", text(a.patrolCountEt), "Status", a.statusId, "Content", text(a.contentEt),
				"ExecutorId", executorId);
		a.handler.sendEmptyMessage(WorkTypeEHandler.CREATED);
	}
}
