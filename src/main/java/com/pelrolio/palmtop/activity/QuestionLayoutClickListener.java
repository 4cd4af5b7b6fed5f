/*
 * Opens the question picker of the warranty form, or retries the question load when there is
 * nothing to show. Questions count as missing when there is no fetched preCheckJson and
 * maintenanceJson has no PMSPreChecks. In that case a background ProjectLoadTask2 reloads only the
 * questions.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** The questions row: reloads the questions if they failed, else opens them to choose from. */
class QuestionLayoutClickListener implements View.OnClickListener {
	private final PmsCreateGCWBActivity activity;

	QuestionLayoutClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.preCheckJson == null && activity.maintenanceJson.isNull("PMSPreChecks")) {
			activity.questionCountText.setText("正在加载问题...");
			new Thread(new ProjectLoadTask2(activity, false)).start();
			return;
		}
		Intent intent = new Intent(activity, PmsCreateGCWBQuestionListActivity.class);
		// The picker gets the fetched questions, the record's saved checks when present, and the
		// ids already chosen; its answer returns under request code 1.
		intent.putExtra("get_pre_check_str", activity.preCheckJson);
		if (!activity.maintenanceJson.isNull("PMSPreChecks"))
			intent.putExtra("PMSPreChecks", activity.maintenanceJson.optJSONArray("PMSPreChecks").toString());
		intent.putExtra("pres", activity.presJson);
		activity.startActivityForResult(intent, 1);
	}
}
