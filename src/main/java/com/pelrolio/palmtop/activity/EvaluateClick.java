/*
 * Opens a BChoice over evaluateList, passing the message for an empty list; the picked row's id
 * goes to evaluateId and its text to the evaluation view.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The evaluation field: chooses from the evaluation dictionary. */
class EvaluateClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	EvaluateClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BChoice() {
			@Override
			void picked(Map row) {
				activity.evaluateId = (String) row.get("id");
				activity.evaluateText.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.evaluateList, "暂无评价数据");
	}
}
