/*
 * Posts the against order. It reads the form's fields, sends them in a single ApiRequest.send call
 * and stores the raw reply on the screen. Only then does it signal SUBMITTED so the handler can
 * parse that reply.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the against order of the maintenance record: project, contact, address, appointment and surveyor. */
class AgainstOrderSubmitRunnable implements Runnable {
	private final AgainstOrderActivity activity;

	AgainstOrderSubmitRunnable(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null);
		// Uses the selector's choice once the selector exists. Until the user has opened it, the
		// screen's preset id is sent; the surveyor on the next line works the same way.
		String projectId = activity.projectHelper != null ? activity.projectHelper.getSelectedId() : activity.projectId;
		String staffId = activity.staffHelper != null ? activity.staffHelper.getSelectedId() : activity.firstId;
		activity.responseJson = ApiRequest.send(activity, userId, "PMS/MaintenanceRecord/CreateAgainstOrder",
				"ID", activity.orderId, "OwnerUnitID", activity.ownerUnitId, "ProjectId", projectId,
				"Contact", activity.contactEt.getText().toString().trim(), "Phone", activity.phoneEt.getText().toString().trim(),
				"Address", activity.addressEt.getText().toString().trim(), "AppointDate", activity.managerTv.getText().toString(),
				"SurveyorId", staffId);
		// Sent only after responseJson is assigned, so the handler reads this request's reply.
		activity.handler.sendEmptyMessage(AgainstOrderHandler.SUBMITTED);
	}
}
