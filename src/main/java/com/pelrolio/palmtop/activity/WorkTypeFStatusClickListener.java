package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the list of order states (from the data dictionary) on the first tap of the state field. */
class WorkTypeFStatusClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeFActivity activity;

	WorkTypeFStatusClickListener(OcrmCreatWorkTypeFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dictList == null || activity.dictList.isEmpty()) return;
		if (activity.valueSelector == null) {
			activity.valueSelector = new ValueSelector(activity, v, activity.statusTv, activity.dictList);
		}
		activity.valueSelector.onClick(v);
	}
}
