/*
 * Builds the fire-work confirmation from the form: ids held on the activity, the text of each
 * input and date field, the creation time and the executor picked in the executor dialog. It posts
 * this under requestInfo to the confirm endpoint, stores the reply in createResponse and sends
 * CREATED so that FireReportingHandler deals with the result.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the confirmed fire-work application with the picked executor. */
class CreateSubmitter implements Runnable {
	private final ButlerPendingFireReportingActivity activity;

	CreateSubmitter(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// With no pendingWork, the order id goes out as an empty string.
			info.put("OrderId", activity.pendingWork == null ? "" : activity.pendingWork.getOrderId());
			info.put("ProjectId", activity.projectId);
			info.put("HouseInfoId", activity.houseInfoId);
			info.put("Applicant", activity.applicantEt.getText().toString());
			info.put("CustomerPhoneNumber", activity.customerPhoneEt.getText().toString());
			info.put("ApplyDate", activity.applyDateTv.getText().toString());
			info.put("FireUnit", activity.fireUnitEt.getText().toString());
			info.put("UnitOwner", activity.unitOwnerEt.getText().toString());
			info.put("UnitOwnerPhone", activity.unitOwnerPhoneEt.getText().toString());
			info.put("FireAddress", activity.fireAddressEt.getText().toString());
			info.put("BeginDate", activity.beginDateTv.getText().toString());
			info.put("EndDate", activity.endDateTv.getText().toString());
			info.put("SiteOwner", activity.siteOwnerEt.getText().toString());
			info.put("SitePhone", activity.sitePhoneEt.getText().toString());
			info.put("Content", activity.contentEt.getText().toString());
			info.put("Commitment", activity.commitmentEt.getText().toString());
			info.put("RegisterDate", activity.dateTv.getText().toString());
			info.put("CreatedTime", activity.createdTime);
			// The chosen executor is read from the tag on the dialog's list view; if there is no
			// dialog or no tag, an empty ExecutorId is sent.
			Object executor = activity.executorDialog == null ? null
					: activity.executorDialog.getWindow().findViewById(R.id.dialog_util_lv).getTag();
			info.put("ExecutorId", executor == null ? "" : executor);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.createResponse = new ApiRequest("OCRM/ButlerOrder/CRM_ConfirmFireApplication", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(FireReportingHandler.CREATED);
	}
}
