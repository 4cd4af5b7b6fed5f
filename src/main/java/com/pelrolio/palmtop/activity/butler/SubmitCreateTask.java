/*
 * Collects the acceptance form into a flat JSON body and posts it to the decoration acceptance
 * service. The reply is stored in createResultJson, and the handler gets SUBMITTED.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the new decoration acceptance as the form holds it, with the executor picked when it opened. */
class SubmitCreateTask implements Runnable {
	private final ButlerCreateDecorationAcceptanceActivity activity;

	SubmitCreateTask(ButlerCreateDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ButlerCreateDecorationAcceptanceActivity a = activity;
		JSONObject body = new JSONObject();
		try {
			// An empty Id means no record is being edited, and an empty ExecutorId means no
			// executor was picked. Project, decoration, house and customer ids are put as they
			// are, so a null one drops its key. Contact and unit name are trimmed; the two dates
			// are not.
			body.put("UserId", a.userId).put("Id", a.editRecordId == null ? "" : a.editRecordId).put("ProjectId", a.projectId)
					.put("DecorationApplicationId", a.decorationId).put("HouseId", a.houseId).put("CustomerId", a.customerId)
					.put("Contact", a.phoneEdit.getText().toString().trim()).put("PlanDate", a.planDateText.getText().toString())
					.put("DecorationName", a.unitEdit.getText().toString().trim())
					.put("RegTime", a.registerDateText.getText().toString()).put("ExecutorId", a.executorId == null ? "" : a.executorId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.createResultJson = new ApiRequest("OCRM/Decoration/CRM_CreateDecorationAcceptance", body.toString(), a).execute();
		// SUBMITTED is sent whether or not a reply came, so the handler has to cope with a null
		// createResultJson.
		a.handler.sendEmptyMessage(DecorationAcceptanceHandler.SUBMITTED);
	}
}
