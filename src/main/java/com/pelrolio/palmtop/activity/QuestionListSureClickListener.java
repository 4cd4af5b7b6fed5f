/*
 * Returns the picker's choice. It walks the questions, collects the id of each selected
 * PreCheckInfo into "pres", and merges the elements of each selected question's AttachFiles JSON
 * array into one array. It then sets RESULT_OK and closes the screen.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.activity.v2.model.PreCheckInfo;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

/** "确定": hands back the ticked questions' ids ("pres") and their attachments ("attachFile"). */
class QuestionListSureClickListener implements View.OnClickListener {
	private final PmsCreateGCWBQuestionListActivity activity;

	QuestionListSureClickListener(PmsCreateGCWBQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONArray pres = new JSONArray(), files = new JSONArray();
		for (Object o : activity.questions) {
			PreCheckInfo info = (PreCheckInfo) o;
			if (!info.isSelected()) continue;
			pres.put(info.getId());
			// A selected question without attachments still counts in pres; only the merge is
			// skipped.
			if (CommonUtils.isEmpty(info.getAttachFiles())) continue;
			try {
				JSONArray attached = new JSONArray(info.getAttachFiles());
				for (int i = 0; i < attached.length(); i++) files.put(attached.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Intent data = new Intent().putExtra("pres", pres.toString());
		// Example: two ticked questions, one with [a] and one with none, give pres with both ids
		// and attachFile [a]. With no files at all the extra is left out.
		if (files.length() > 0) data.putExtra("attachFile", files.toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
