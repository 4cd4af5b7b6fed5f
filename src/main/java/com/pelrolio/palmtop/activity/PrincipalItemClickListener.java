package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a principal is chosen: their phone is filled in. */
class PrincipalItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	PrincipalItemClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.principalPhoneEdit.setText(String.valueOf(activity.principalSpinner.getItem(position).get("CellPhone")));
	}
}
