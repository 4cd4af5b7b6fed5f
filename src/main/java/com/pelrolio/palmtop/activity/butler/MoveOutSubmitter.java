/*
 * Builds a move-out request from the form fields, sends it on the calling thread and posts the
 * reply to the form's handler as SUBMIT. A pending item is confirmed by its order id; a new
 * registration sends project, building, house and customer instead.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms the pending move-out (or registers a new one) with the form's values; the reply goes to the handler as SUBMIT. */
class MoveOutSubmitter implements Runnable {
	/**
	 * The form fields are read through activity for both screens. pending is non-null only for the
	 * confirm case and chooses the branch and the endpoint.
	 */
	private final ButlerBaseActivity activity;
	private final ButlerPendingMoveOutActivity pending;
	private final Handler handler;

	/**
	 * The handler is taken at construction, so the activity's handler must already exist when the
	 * submitter is created.
	 */
	MoveOutSubmitter(ButlerPendingMoveOutActivity activity) {
		this.activity = activity;
		this.pending = activity;
		this.handler = activity.handler;
	}

	/** A new move-out registration: the house and customer go along instead of an order id. */
	MoveOutSubmitter(ButlerCreateMoveOutActivity activity) {
		this.activity = activity;
		this.pending = null;
		this.handler = activity.handler;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			// Confirm: only the order id identifies the move-out.
			if (pending != null) {
				info.put("OrderId", pending.pendingWork.getOrderId());
			} else {
				// New registration: every id comes from a picker's getValue() and every name from
				// that picker's shown text, so the ids and names match what the user sees.
				info.put("ProjectId", activity.projectView.getValue());
				info.put("ProjectName", activity.projectView.view.getText().toString());
				info.put("BuildingId", activity.buildingView.getValue());
				info.put("BuildingName", activity.buildingView.view.getText().toString());
				info.put("HouseInfoId", activity.houseView.getValue());
				info.put("HouseNum", activity.houseView.view.getText().toString());
				info.put("CustomerName", activity.customerView.view.getText().toString());
			}
			// These fields are sent in both cases, as the raw text of each view; empty fields go
			// as "".
			info.put("MoveOwner", activity.moveOwnerView.getText().toString());
			info.put("OwnerContact", activity.ownerContactView.getText().toString());
			info.put("OwnerID", activity.ownerIdView.getText().toString());
			info.put("MoveTime", activity.moveTimeView.getText().toString());
			info.put("CarNumber", activity.carNumberView.getText().toString());
			info.put("FeeMemo", activity.feeMemoView.getText().toString());
			info.put("GoodsList", activity.goodsListView.getText().toString());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The endpoint follows the same pending check as the branch above: confirm for a pending
		// item, create otherwise.
		String response = new ApiRequest(pending != null ? "OCRM/ButlerOrder/CRM_ConfirmMoveOut"
				: "OCRM/ButlerOrder/CRM_CreateMoveOut", body.toString(), activity).execute();
		// The reply goes in msg.obj; a failed request's reply is handled by MoveOutHandler.
		handler.obtainMessage(MoveOutHandler.SUBMIT, response).sendToTarget();
	}
}
