/*
 * Turns the repair form into one create-repair-order request, runs it on the calling thread,
 * stores the reply in activity.createResponse, then sends CREATED to the activity's handler. A
 * null id is sent as an empty string. A selection in a selector takes the place of the id held on
 * the activity.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.ValueSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the repair order (new, or the edited one) with its uploaded attachments. */
class SubmitRepairTask implements Runnable {
	private final ButlerCreateCustomerRepairActivity activity;

	SubmitRepairTask(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the selector's selected id only when the selector exists and has a selection, else
	 * the fallback. For example, a null selectorOne sends activity.sourceId as Source.
	 */
	private static String picked(ValueSelector selector, String fallback) {
		return selector != null && selector.getSelectedId() != null ? selector.getSelectedId() : fallback;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// These ids go as "" rather than null because org.json's put with a null value removes
			// the key instead of sending it.
			info.put("Id", activity.repairId == null ? "" : activity.repairId);
			info.put("WorkId", activity.workId == null ? "" : activity.workId);
			info.put("FlowId", activity.flowId == null ? "" : activity.flowId);
			info.put("NodeId", activity.nodeId == null ? "" : activity.nodeId);
			info.put("FId", activity.fId == null ? "" : activity.fId);
			info.put("ProjectId", activity.projectId);
			info.put("HouseId", activity.houseInfoId);
			info.put("CustomerId", activity.customerId);
			info.put("CustomerName", activity.customerNameEt.getText().toString());
			info.put("Phone", activity.phoneEt.getText().toString());
			info.put("Title", activity.titleEt.getText().toString());
			info.put("Content", activity.contentEt.getText().toString());
			info.put("Fee", activity.feeEt.getText().toString());
			info.put("AppointmentTime", activity.appointmentTv.getText().toString());
			info.put("ReceptorTime", activity.createTimeTv.getText().toString());
			info.put("Receptor", activity.receptorId);
			// IsNight is sent as a boolean. It is true only when the chosen id (or, with none,
			// isNight as text) equals "true". For example, no pick and isNight false gives
			// "false", so false.
			info.put("IsNight", "true".equals(picked(activity.selectorTwo, String.valueOf(activity.isNight))));
			info.put("Source", picked(activity.selectorOne, activity.sourceId));
			info.put("RepairType", picked(activity.selectorThree, activity.repairTypeId));
			info.put("Area", picked(activity.selectorFour, activity.areaId));
			info.put("ExecutorId", activity.pendingValue == null ? "" : activity.pendingValue);
			// A null attachment list still sends an empty array, so Attachments is always in the
			// body.
			info.put("Attachments", activity.attachmentIdArray == null ? new JSONArray() : activity.attachmentIdArray);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before the message is sent, so the handler reading createResponse
		// sees this request's result.
		activity.createResponse = new ApiRequest("OCRM/ButlerOrder/CRM_CreateRepairOrder", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateHandler.CREATED);
	}
}
