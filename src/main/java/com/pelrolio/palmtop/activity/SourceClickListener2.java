/*
 * Lets the user pick a source row through a CChoice dialog over the activity's sources, then keeps
 * the row's id in sourceId and shows its text in sourceTv.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The source field: chooses from the source dictionary. */
class SourceClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	SourceClickListener2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CChoice() {
			@Override
			void picked(Map row) {
				activity.sourceId = (String) row.get("id");
				activity.sourceTv.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.sources, "暂无来源数据");
	}
}
