package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** A row of the create-order menu: opens that work type's create screen. */
class WorkTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeActivity activity;

	WorkTypeItemClickListener(OcrmCreatWorkTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openCreateActivity(position);
	}
}
