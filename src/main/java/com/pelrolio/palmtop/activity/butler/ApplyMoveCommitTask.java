/*
 * Runs on a worker thread: reads the form's views into a requestInfo JSON object and posts it with
 * ApiRequest. It then hands the raw reply string to the captured handler as an
 * ApplyMoveHandler.SUBMIT message, so the result is reported on the handler's thread. The
 * constructor used decides both the body's shape and the endpoint, confirm or create.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms the pending move-in application (or registers a new one) with the form's values; the reply goes to the handler as SUBMIT. */
class ApplyMoveCommitTask implements Runnable {
	private final BaseFormActivity activity;
	/**
	 * Non-null only when built from the pending screen; this one field selects an OrderId body and
	 * the confirm endpoint, while null selects project, building, house and customer fields and
	 * the create endpoint.
	 */
	private final ButlerPendingApplyMoveActivity pending;
	private final Handler handler;

	ApplyMoveCommitTask(ButlerPendingApplyMoveActivity activity) {
		this.activity = activity;
		this.pending = activity;
		// The handler is taken at construction, so the reply goes back to the screen that started
		// the task.
		this.handler = activity.handler;
	}

	/** A new move-in registration: the house and customer go along instead of an order id. */
	ApplyMoveCommitTask(ButlerCreateApplyMoveActivity activity) {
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
			if (pending != null) {
				info.put("OrderId", pending.butlerWork.getOrderId());
			} else {
				info.put("ProjectId", activity.projectSelectView.getValue());
				info.put("ProjectName", activity.projectSelectView.view.getText().toString());
				info.put("BuildingId", activity.buildingSelectView.getValue());
				info.put("BuildingName", activity.buildingSelectView.view.getText().toString());
				info.put("HouseInfoId", activity.houseSelectView.getValue());
				info.put("HouseNum", activity.houseSelectView.view.getText().toString());
				info.put("CustomerName", activity.customerSelectView.view.getText().toString());
				info.put("CustomerPhoneNumber", activity.customerPhoneEdit.getText().toString());
			}
			info.put("MoveTime", activity.moveTimeText.getText().toString());
			info.put("CarNumber", activity.carNumberText.getText().toString());
			info.put("FeeMemo", activity.feeMemoText.getText().toString());
			// An unpicked move type is sent as an empty string; passing null to JSONObject.put
			// would remove the key instead.
			info.put("MoveType", activity.moveTypeSelectView.getValue() == null ? "" : activity.moveTypeSelectView.getValue());
			info.put("Assist", activity.assistText.getText().toString());
			info.put("MoveOwner", activity.moveOwnerText.getText().toString());
			info.put("OwnerPhone", activity.ownerPhoneText.getText().toString());
			info.put("GoodsList", activity.goodsListText.getText().toString());
			info.put("Comment", activity.commentText.getText().toString());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			// A put failure is only logged, and the request still goes out with whatever had been
			// added to the body by then.
			e.printStackTrace();
		}
		String response = new ApiRequest(pending != null ? "OCRM/ButlerOrder/CRM_ConfirmApplyMove"
				: "OCRM/ButlerOrder/CRM_CreateApplyMove", body.toString(), activity).execute();
		// ApplyMoveHandler treats a null reply as a failed submit and reads Result and Message
		// otherwise.
		handler.obtainMessage(ApplyMoveHandler.SUBMIT, response).sendToTarget();
	}
}
