/*
 * Confirms acceptance results. Every question row must carry a MaintenanceResultID, and the first
 * row without one stops the save with a toast. Otherwise the ID-to-result pairs, kept in list
 * order by the LinkedHashMap, go through toResultJson into "result_value", and the screen closes
 * with RESULT_OK.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** "确定" on the questions to accept: every question needs its result; they go back as "result_value". */
class QuestionSureClickListener implements View.OnClickListener {
	private final PmsShowGCWBQuestionListActivity activity;

	QuestionSureClickListener(PmsShowGCWBQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map results = new LinkedHashMap();
		for (Object o : activity.questionItems) {
			Map row = (Map) o;
			if (CommonUtils.isEmpty((String) row.get("MaintenanceResultID"))) {
				CommonUtils.showToast(activity, "请选择每个问题的验收结果");
				return;
			}
			results.put(row.get("ID"), row.get("MaintenanceResultID"));
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result_value", activity.toResultJson(results)));
		activity.finish();
	}
}
