package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** Opens the order of the tapped row (position 0 is the list's refresh header). */
class OcrmSortListItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmPendingSortListActivity activity;

	OcrmSortListItemClickListener(OcrmPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= 1 && activity.items != null && position <= activity.items.size()) {
			activity.startDetailActivity(position);
		}
	}
}
