/*
 * Loads the department/system tree for the chosen inspection target and keeps its Data array in
 * dataArray for the tree screen. It then signals TREE so the handler closes the loading dialog.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the department/system tree the question is filed under (kept in dataArray for the tree screens). */
class LoadProcessListRunnable implements Runnable {
	private final PmsCreatQuestionActivity activity;

	LoadProcessListRunnable(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			// With no target chosen, an empty TargetId is sent.
			body.put("TargetId", activity.targetSpinner.getSelectValue() == null ? "" : activity.targetSpinner.getSelectValue());
			String reply = new ApiRequest("PMS/Question/GetObjectTypeTree", body.toString(), activity).execute();
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				// dataArray is replaced only on a reply whose Result is true. A null reply, a
				// false Result or bad JSON leaves its earlier value, which TargetItemClickListener
				// resets to null first.
				if (json.getBoolean("Result")) activity.dataArray = json.getJSONArray("Data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(QuestionHandler.TREE);
	}
}
