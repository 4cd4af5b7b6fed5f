package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a receiver is chosen: their phone is filled in. */
class AcceptManItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	AcceptManItemClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.acceptManPhoneEdit.setText(String.valueOf(activity.acceptManSpinner.getItem(position).get("CellPhone")));
	}
}
