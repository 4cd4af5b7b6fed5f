package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a warranty unit's person is chosen: their phone is filled in. */
class WarrantyUserItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	WarrantyUserItemClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.warrantyUserPhoneEdit.setText(String.valueOf(activity.warrantyUserSpinner.getItem(position).get("CellPhone")));
	}
}
