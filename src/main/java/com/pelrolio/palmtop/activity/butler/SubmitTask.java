/*
 * Sends a decoration declaration from one of two screens, chosen by the activity's runtime type.
 * The create screen posts a flat body to the create-application endpoint, stores submitResultJson
 * and signals DetailHandler.SUBMITTED. Any other activity is cast to the pending screen, which
 * posts its fields wrapped in requestInfo to the confirm endpoint, stores createResponse and
 * signals UiHandler.CREATED. Each request runs on the calling thread.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a decoration declaration as its form holds it: a new one (with the executor picked in its dialog, none
 * when only saved), or the confirmation of a pending one (with the executor picked when it loaded).
 */
class SubmitTask implements Runnable {
	private final Activity activity;

	SubmitTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Trims, so a field holding only spaces is sent as an empty string.
	 */
	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
				ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) activity;
				// The executor is the tag set on the dialog's list view. With no dialog yet, or no
				// tag on it, ExecutorId is sent as "".
				Object executor = a.executorDialog == null ? null : a.executorDialog.getWindow().findViewById(R.id.dialog_util_lv).getTag();
				// This body is flat, unlike the confirm branch's requestInfo wrapper. Null ids
				// such as a.id are dropped by put rather than sent.
				body.put("UserId", a.userId).put("Id", a.id).put("WorkId", a.workId).put("FlowId", a.flowId).put("NodeId", a.nodeId)
						.put("FId", a.fId).put("ProjectName", text(a.projectTv)).put("BuildingName", text(a.buildingTv))
						.put("HouseInfoId", a.houseInfoId).put("HouseNum", text(a.houseNumTv))
						.put("CustomerId", a.customerId).put("CustomerName", text(a.applicantEt)).put("CustomerPhoneNumber", text(a.phoneEt))
						.put("ApplyDate", text(a.applyDateTv)).put("Type", a.decorationTypeId).put("DecorationName", text(a.decorationNameEt))
						.put("DecorationNo", text(a.decorationNoEt)).put("Owner", text(a.ownerEt)).put("OwnerContact", text(a.ownerContactEt))
						.put("DecProjectName", text(a.projectNameEt)).put("BeginDate", text(a.beginDateTv)).put("EndDate", text(a.endDateTv))
						.put("SiteOwner", text(a.siteOwnerEt)).put("SiteContract", text(a.siteContractEt)).put("ClearWay", a.clearWayId)
						.put("SubmitterID", a.submitterId).put("SubmitDate", text(a.submitDateTv)).put("CashPledge", text(a.cashPledgeEt))
						.put("Fee", text(a.feeEt)).put("Total", text(a.totalTv)).put("ReceiptNo", text(a.receiptNoEt))
						.put("PayType", a.payTypeId).put("PayDate", text(a.payDateTv)).put("PatrolCount", text(a.patrolCountEt))
						.put("PatrolCycle", text(a.patrolCycleTv)).put("Status", a.statusId).put("Content", text(a.contentEt))
						.put("ExecutorId", executor == null ? "" : executor);
				// submitResultJson is set before SUBMITTED is posted, so the handler reads this
				// reply.
				a.submitResultJson = new ApiRequest("OCRM/Decoration/CRM_CreateDecorationApplication", body.toString(), a).execute();
				a.handler.sendEmptyMessage(DetailHandler.SUBMITTED);
				// Returning here keeps the create screen from reaching the pending-screen cast
				// below.
				return;
			}
			// Any activity that is not the create screen must be the pending screen; another kind
			// throws ClassCastException here.
			ButlerPendingDecorationDeclarationActivity a = (ButlerPendingDecorationDeclarationActivity) activity;
			// OrderId comes from getOrderId, which prefers a push's order id and falls back to the
			// list row's ID. With no pending work it is "".
			body.put("requestInfo", new JSONObject().put("UserId", a.userId)
					.put("OrderId", a.pendingWork == null ? "" : a.pendingWork.getOrderId()).put("HouseInfoId", a.houseInfoId)
					.put("CustomerId", a.customerId).put("CustomerName", text(a.applicantEt)).put("CustomerPhoneNumber", text(a.contactPhoneEt))
					.put("ApplyDate", text(a.applyDateTv)).put("Type", a.decorationTypeId).put("DecorationName", text(a.decorationNameEt))
					.put("DecorationNo", text(a.decorationNoEt)).put("Owner", text(a.ownerEt)).put("OwnerContact", text(a.ownerContactEt))
					.put("DecProjectName", text(a.projectNameEt)).put("BeginDate", text(a.beginDateTv)).put("EndDate", text(a.endDateTv))
					.put("SiteOwner", text(a.siteOwnerEt)).put("SiteContract", text(a.siteContractEt)).put("ClearWay", a.clearWayId)
					.put("SubmitDate", text(a.ownerPhoneTv)).put("CashPledge", text(a.decorationScopeEt)).put("Fee", text(a.siteContactEt))
					.put("Total", text(a.executorTv)).put("ReceiptNo", text(a.remarkEt)).put("PayType", a.payTypeId)
					.put("PayDate", text(a.applicantPhoneTv)).put("PatrolCount", text(a.inspectionFreqEt))
					.put("PatrolCycle", text(a.applicantPickTv)).put("Status", a.statusId).put("Content", text(a.contentEt))
					.put("CreatedTime", a.createdTime).put("ExecutorId", a.executorId == null ? "" : a.executorId));
			a.createResponse = new ApiRequest("OCRM/ButlerOrder/CRM_ConfirmDecorationApplication", body.toString(), a).execute();
			a.uiHandler.sendEmptyMessage(UiHandler.CREATED);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
