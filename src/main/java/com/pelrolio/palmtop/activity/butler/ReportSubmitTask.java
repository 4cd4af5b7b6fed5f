/*
 * Collects every field of the fire-work form into one flat JSON body, trimming each text. It adds
 * the executor id kept as the tag of the dialog's list view and posts everything to the fire
 * application service. The raw reply goes to createResponse, and the handler gets CREATED.
 */
package com.pelrolio.palmtop.activity.butler;

import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the fire-work application as the form holds it, for the executor picked in the dialog. */
class ReportSubmitTask implements Runnable {
	private final ButlerCreateFireReportingActivity activity;

	ReportSubmitTask(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Leading and trailing spaces are removed, so a box holding only spaces is sent as an empty
	 * string.
	 */
	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		ButlerCreateFireReportingActivity a = activity;
		JSONObject body = new JSONObject();
		try {
			// The executor pick is read from the dialog list's tag, so executorDialog must exist
			// before this runs. An untagged list sends an empty ExecutorId.
			Object executor = a.executorDialog.getWindow().findViewById(R.id.dialog_util_lv).getTag();
			// Ids the form never set, such as decoration, house and owner, are null here, and
			// org.json's put with a null value removes the key, so those keys are left out of the
			// body.
			body.put("UserId", a.userId).put("ProjectId", a.projectId).put("DecorationApplicationId", a.decorationId)
					.put("HouseId", a.houseId).put("OwnerID", a.customerId).put("OwnerName", text(a.etApplicant))
					.put("Contact", text(a.etTelphone)).put("ApplyDate", text(a.tvReportData)).put("FireName", text(a.etFireUnit))
					.put("Owner", text(a.etManager)).put("OwnerContact", text(a.etManagerPhone)).put("Location", text(a.etLocation))
					.put("BeginDate", text(a.tvStartData)).put("EndDate", text(a.tvEndData)).put("SiteOwner", text(a.etSiteManager))
					.put("SiteContract", text(a.etSitePhone)).put("Content", text(a.etJobContent))
					.put("Commitment", text(a.etSafetyMeasures)).put("SubmitDate", text(a.tvRepDate))
					.put("ExecutorId", executor == null ? "" : executor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.createResponse = new ApiRequest("OCRM/Decoration/CRM_CreateFireApplicationNew", body.toString(), a).execute();
		// CREATED is sent whether or not a reply came.
		a.handler.sendEmptyMessage(ButlerFireHandler.CREATED);
	}
}
