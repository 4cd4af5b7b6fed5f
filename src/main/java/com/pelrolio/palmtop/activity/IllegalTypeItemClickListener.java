package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** Ticks or unticks a violation type; the choice is written to the form when the list closes. */
class IllegalTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	IllegalTypeItemClickListener(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.illegalTypeAdapter.toggle(position);
	}
}
