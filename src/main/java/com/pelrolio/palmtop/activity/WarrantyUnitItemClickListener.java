package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a warranty unit is chosen: its people are loaded. */
class WarrantyUnitItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	WarrantyUnitItemClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.warrantyUserSpinner.setSelectItem(null, "");
		activity.warrantyUserPhoneEdit.setText("");
		activity.loadWarrantyUserList();
	}
}
