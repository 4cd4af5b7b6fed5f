/*
 * Works in two steps across threads. A worker fetches the candidates and the reply is posted back
 * to the main looper, where a list dialog is shown; picking a name starts the transfer task with
 * that person's id.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** 转派: loads the people the order can go to (PMS/FailOrder/GetInspected), lets one be chosen, then transfers it. */
class PmsDetailDThirdClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDThirdClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The lookup runs without the loading dialog; it appears only once a name is picked.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String reply = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "ID", activity.orderId);
				// The dialog must be built on the main thread, so the reply is handed to the main
				// looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						choose(reply);
					}
				});
			}
		}).start();
	}

	private void choose(String reply) {
		try {
			// Any failure here, including a null reply or a missing field, ends in one toast.
			JSONObject json = new JSONObject(reply);
			if (!json.getBoolean("Result")) {
				CommonUtils.showToast(activity, json.getString("Message"));
				return;
			}
			final JSONArray users = json.getJSONArray("Data");
			String[] names = new String[users.length()];
			for (int i = 0; i < names.length; i++) names[i] = users.getJSONObject(i).getString("UserName");
			new AlertDialog.Builder(activity).setTitle("转派").setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.loadingDialog.show();
					// The chosen index matches its user entry, because the names were built in
					// array order.
					new Thread(new PmsDetailDActionTask(activity, "Transfer", users.optJSONObject(which).optString("UserID"))).start();
				}
			}).show();
		} catch (Exception e) {
			CommonUtils.showToast(activity, "获取转派人员失败");
		}
	}
}
