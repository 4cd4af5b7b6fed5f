/*
 * Builds the order body off the main thread from the stored login user id, the launching intent's
 * "name" extra, the chosen status id and the trimmed content. It posts the body and sends the raw
 * reply to the handler as SUBMITTED's obj.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.widget.EditText;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the order (its kind's title, the chosen state and the content); the reply goes to the handler. */
class WorkTypeFSubmitTask implements Runnable {
	private final OcrmCreatWorkTypeFActivity activity;

	WorkTypeFSubmitTask(OcrmCreatWorkTypeFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			// A missing stored user id is sent as an empty string.
			body.put("UserId", activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", ""));
			// Without a "name" extra, the title is sent as an empty string.
			body.put("Title", activity.getIntent().hasExtra("name") ? activity.getIntent().getStringExtra("name") : "");
			body.put("Status", activity.statusText);
			body.put("Content", ((EditText) activity.findViewById(R.id.ocrm_creat_work_type_f_et)).getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String reply = new ApiRequest("OCRM/Order/CRM_CreateDecorationOrder", body.toString(), activity).execute();
		activity.handler.obtainMessage(WorkTypeFHandler.SUBMITTED, reply).sendToTarget();
	}
}
