package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** A maintenance level picked from the dictionary: keeps its code for the submission. */
class PmsMaintanceGradeItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceGradeItemClickListener(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.maintainLevel = String.valueOf(activity.wbGradeSpinner.getItem(position).get("id"));
	}
}
