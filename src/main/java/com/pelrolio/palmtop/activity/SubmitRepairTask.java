/*
 * Collects the repair handling form and posts it with the workflow ids through ApiRequest.send. It
 * keeps the reply in updateJson and signals uiHandler with SUBMITTED. Dictionary fields send the
 * id that idOf finds for the label now shown on screen.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/** Sends the repair's handling: completion date, state, work done, exceptions, payment, receipt, fee, materials, photos. */
class SubmitRepairTask implements Runnable {
	private final OcrmPendingCActivity activity;

	SubmitRepairTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	/** The dictionary id of the entry the field now shows (picked, default or restored from the draft). */
	private static String idOf(List list, CharSequence text, String fallback) {
		// A null list skips the search and returns fallback.
		if (list != null) {
			for (Object o : list) {
				// Compares string forms of the labels and returns the first match. Example: if
				// statusTv shows a label found in statusList, that row's id is sent; a label not
				// found sends null for Status and payTypeId for PayType.
				if (String.valueOf(((Map) o).get("text")).equals(String.valueOf(text))) return (String) ((Map) o).get("id");
			}
		}
		return fallback;
	}

	@Override
	public void run() {
		// The adapter's current materials are used when it exists; materialArr is used only before
		// any adapter is built.
		JSONArray materials = activity.materialAdapter != null ? activity.materialAdapter.getMaterials() : activity.materialArr;
		// Attachments is handledIdArr, which SubmitClickListener8 resets to an empty array on each
		// handling tap.
		activity.updateJson = ApiRequest.send(activity, activity.userId, "OCRM/Repair/CRM_ProcessRepairOrderNew",
				"Id", activity.orderId, "AssignId", activity.assignId,
				"CompleteTime", activity.completeTimeTv.getText().toString(),
				"Status", idOf(activity.statusList, activity.statusTv.getText(), null),
				"StatusText", activity.statusTv.getText().toString(),
				"ExeContent", activity.exeContentEt.getText().toString().trim(),
				"Exception", activity.exceptionEt.getText().toString().trim(),
				"PayType", idOf(activity.payTypeList, activity.payTypeTv.getText(), activity.payTypeId),
				"PayDate", activity.payDateTv.getText().toString(), "Receipt", activity.receiptEt.getText().toString().trim(),
				"Fee", activity.feeEt.getText().toString().trim(), "Material", materials,
				"Attachments", activity.handledIdArr, "StepId", activity.stepId, "WorkId", activity.workId,
				"FlowId", activity.flowId, "NodeId", activity.nodeId, "FId", activity.fId);
		// Sent after the call whatever it returned; the handler reads updateJson.
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.SUBMITTED);
	}
}
