/*
 * Lets the user pick a source row through a BChoice dialog over the source list, then keeps the
 * row's id and shows its text.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The source field: chooses from the source dictionary. */
class SourceClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	SourceClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BChoice() {
			@Override
			void picked(Map row) {
				// The id is read as a String and the text as a CharSequence.
				activity.sourceId = (String) row.get("id");
				activity.sourceText.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.sourceList, "暂无来源数据");
	}
}
