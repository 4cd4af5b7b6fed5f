/*
 * Requests the houses of one building with the logged-in user's id, then hands the raw reply to
 * deliver(). By default deliver() stores it on the declaration or repair form and signals that
 * form's handler; subclasses replace deliver() for other forms.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the houses of a building for the repair (or new declaration) form; the fire-work form overrides deliver(). */
class HouseLoader implements Runnable {
	private final Activity activity;
	private final String buildingId;

	HouseLoader(Activity activity, String buildingId) {
		this.activity = activity;
		this.buildingId = buildingId;
	}

	/**
	 * The declaration form takes the reply in houseJson; every other activity is cast to the
	 * repair form and takes it in houseResponse.
	 */
	void deliver(String reply) {
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity declaration = (ButlerCreateDecorationDeclarationActivity) activity;
			declaration.houseJson = reply;
			declaration.handler.sendEmptyMessage(DetailHandler.HOUSES);
			return;
		}
		// Activities other than these two must override deliver(), or this cast throws
		// ClassCastException.
		ButlerCreateCustomerRepairActivity a = (ButlerCreateCustomerRepairActivity) activity;
		a.houseResponse = reply;
		a.handler.sendEmptyMessage(CreateHandler.HOUSES);
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// The user id comes from the "user_info" preferences. If it is absent, getString
			// returns null, and org.json's put with a null value leaves UserId out of the request.
			String userId = activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE).getString("UserId", null);
			body.put("requestInfo", new JSONObject().put("UserId", userId).put("BuildingId", buildingId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request blocks the calling thread, and deliver() also runs on that thread, which is
		// why it only stores the reply and sends a message.
		deliver(new ApiRequest("OCRM/ButlerOrder/CRM_GetHouses", body.toString(), activity).execute());
	}
}
