/*
 * Requests the owners of a house and passes the raw reply to deliver(). By default both the house
 * id and the reply belong to the complaint form; subclasses override both methods for other forms.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the owners of the chosen house (complaint form; the declaration forms' loaders override houseId() and deliver()). */
class LoadOwnersTask implements Runnable {
	private final Activity activity;

	LoadOwnersTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The default reads the complaint form's houseId, so subclasses for other activities must
	 * override this or the cast fails.
	 */
	String houseId() {
		return ((ButlerCreateCustomerComplaintsActivity) activity).houseId;
	}

	/**
	 * The reply goes to ownersResponse before OWNERS is sent, so the handler reads it there.
	 */
	void deliver(String reply) {
		ButlerCreateCustomerComplaintsActivity a = (ButlerCreateCustomerComplaintsActivity) activity;
		a.ownersResponse = reply;
		a.uiHandler.sendEmptyMessage(UiHandler.OWNERS);
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// HouseId is sent at the top level, without requestInfo. A null id is dropped by
			// org.json's put, so the request then has no HouseId.
			body.put("HouseId", houseId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		deliver(new ApiRequest("OCRM/Owner/CRM_GetOwnersByHouse", body.toString(), activity).execute());
	}
}
