/*
 * When a fault kind is picked, clears the fault phenomenon picker and, if a department/system is
 * already set, reloads the phenomena for the new kind.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.util.CommonUtils;

/** A fault kind picked: its sample phenomena are loaded for the chosen department/system. */
class FaultKindItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatQuestionActivity activity;

	FaultKindItemClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The old phenomenon belongs to the previous kind, so its text, value and list are wiped
		// before any reload.
		activity.faultTypeSpinner.setTextAndValue(null, "");
		activity.faultTypeSpinner.setDataSource(null);
		// The phenomena request needs treeId, so loading waits until a department/system is
		// chosen.
		if (!CommonUtils.isEmpty(activity.treeId)) {
			activity.loadFaultPhenomena();
		}
	}
}
