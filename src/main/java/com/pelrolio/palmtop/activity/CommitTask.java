/*
 * Posts the warranty record built from the PmsCreateGCWBActivity form in one request, stores the
 * raw reply in the activity's saveResultJson, then signals the activity's handler with SAVED so
 * the main thread can read that reply. The ID comes from maintenanceJson, and an absent ID is sent
 * as an empty string.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;

/** Sends the warranty record: project, chosen questions, address, the three parties with their phones, attachments. */
class CommitTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	CommitTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Read once so the flag and the construction-side fields agree: when it is unchecked,
		// MaConUnitID, ConAccepterID and ConAccepterPhone are all sent as null.
		boolean notice = activity.informConstructionCheckBox.isChecked();
		JSONArray pres;
		try {
			// If presJson does not parse, an empty array is used instead, so the request still
			// goes out with no pre-check IDs rather than failing.
			pres = new JSONArray(activity.presJson);
		} catch (JSONException e) {
			pres = new JSONArray();
		}
		activity.saveResultJson = ApiRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/CreateMaintenanceRecord",
				"ID", activity.maintenanceJson.optString("ID", ""), "OwnerUnitID", activity.projectSpinner.getSelectValue(),
				"OwnerUnitName", activity.projectSpinner.getText().toString(), "PreCheckIDs", pres,
				"Address", activity.repairAddressEdit.getText().toString().trim(), "ContactID", activity.principalSpinner.getSelectValue(),
				"ContactPhone", activity.principalPhoneEdit.getText().toString().trim(), "FollowerID", activity.followUpSpinner.getSelectValue(),
				"ConstructionNotice", notice, "MaConUnitID", notice ? activity.jsUnitSpinner.getSelectValue() : null,
				"ConAccepterID", notice ? activity.acceptManSpinner.getSelectValue() : null,
				"ConAccepterPhone", notice ? activity.acceptManPhoneEdit.getText().toString().trim() : null,
				"MaUnitID", activity.warrantyUnitSpinner.getSelectValue(), "MaConfirmerID", activity.warrantyUserSpinner.getSelectValue(),
				"AccepterPhone", activity.warrantyUserPhoneEdit.getText().toString().trim(),
				"Remark", activity.questionDescEdit.getText().toString().trim(), "AttachFiles", activity.buildAttachmentJson());
		// Sent only after send has returned, so the handler always finds saveResultJson already
		// assigned.
		activity.handler.sendEmptyMessage(ActivityHandler5.SAVED);
	}
}
