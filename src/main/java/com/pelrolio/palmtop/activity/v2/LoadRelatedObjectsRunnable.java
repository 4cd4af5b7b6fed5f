/*
 * Posts the user, the chosen department/system and the typed keyword to the related objects
 * search. It stores the reply in queryResponse and signals RELATED so the handler fills the result
 * list.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Searches the objects of the chosen department/system, narrowed by the typed text. */
class LoadRelatedObjectsRunnable implements Runnable {
	private final PmsCreatQuestionActivity activity;

	LoadRelatedObjectsRunnable(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("TreeId", activity.treeId);
			// The keyword is read from the edit text when the job runs, so an empty box sends an
			// empty keyword.
			body.put("Keyword", activity.extraEditText.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.queryResponse = new ApiRequest("PMS/Question/GetRelatedObjects", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(QuestionHandler.RELATED);
	}
}
