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
		PmsCreateGCWBActivity a = activity;
		boolean notice = a.informConstructionCheckBox.isChecked();
		JSONArray pres;
		try {
			pres = new JSONArray(a.presJson);
		} catch (JSONException e) {
			pres = new JSONArray();
		}
		a.saveResultJson = ApiRequest.send(a, a.getLoginUserId(), "PMS/MaintenanceRecord/CreateMaintenanceRecord",
				"ID", a.maintenanceJson.optString("ID", ""), "OwnerUnitID", a.projectSpinner.getSelectValue(),
				"OwnerUnitName", a.projectSpinner.getText().toString(), "PreCheckIDs", pres,
				"Address", a.repairAddressEdit.getText().toString().trim(), "ContactID", a.principalSpinner.getSelectValue(),
				"ContactPhone", a.principalPhoneEdit.getText().toString().trim(), "FollowerID", a.followUpSpinner.getSelectValue(),
				"ConstructionNotice", notice, "MaConUnitID", notice ? a.jsUnitSpinner.getSelectValue() : null,
				"ConAccepterID", notice ? a.acceptManSpinner.getSelectValue() : null,
				"ConAccepterPhone", notice ? a.acceptManPhoneEdit.getText().toString().trim() : null,
				"MaUnitID", a.warrantyUnitSpinner.getSelectValue(), "MaConfirmerID", a.warrantyUserSpinner.getSelectValue(),
				"AccepterPhone", a.warrantyUserPhoneEdit.getText().toString().trim(),
				"Remark", a.questionDescEdit.getText().toString().trim(), "AttachFiles", a.buildAttachmentJson());
		a.handler.sendEmptyMessage(ActivityHandler5.SAVED);
	}
}
