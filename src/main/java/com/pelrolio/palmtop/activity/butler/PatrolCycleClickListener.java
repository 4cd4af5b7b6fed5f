/*
 * On first use, fills the declaration form's executorItems with the patrol cycles from the local
 * data_dict table, ordered by Level. It then shows the popup that lists them.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** The patrol-cycle field: opens the cycles of the data dictionary (Code 'PatrolCycles'). */
class PatrolCycleClickListener implements View.OnClickListener {
	private final ButlerCreateDecorationDeclarationActivity activity;

	PatrolCycleClickListener(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The query runs only while executorItems is null. Later taps reuse the cached list, even
		// if something else set that field first.
		if (activity.executorItems == null) {
			activity.executorItems = activity.dataDictDao.queryList("select ID,Code,Text from data_dict where ID_Parent = "
					+ "(select ID from data_dict where Code ='PatrolCycles') order by Level");
		}
		activity.showExecutorPopup(v);
	}
}
