/*
 * Builds the maintenance record from the plan id, the typed content and result, the shown date and
 * the collected file ids. It posts the record to the submit endpoint, stores the reply in
 * activity.submitResponse and sends SUBMITTED to the handler, which reads it.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Records the maintenance done under the plan, with the uploaded photos' ids. */
class SubmitTask implements Runnable {
	private final VacantHousing activity;

	SubmitTask(VacantHousing activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userPrefs.getString("UserId", ""));
			body.put("EmptyHousePlanId", activity.emptyHousePlanId);
			body.put("MaintenanceContent", activity.maintenanceContentEdit.getText().toString());
			body.put("MaintenanceResult", activity.resultEdit.getText().toString());
			// The date is taken from the text shown on screen, unparsed, so its format is whatever
			// that view displays.
			body.put("MaintenanceDate", activity.currentDateText.getText().toString());
			// The ids gathered while the photos were uploaded. When no photo was picked, this is
			// the empty array the submit click created.
			body.put("FileIds", activity.fileIdArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = new ApiRequest("OCRM/EmptyHouse/SubmitMaintenance", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(UploadHandler.SUBMITTED);
	}
}
