package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** On the warranty-record form, a construction unit is chosen: its receivers are loaded. */
class JsUnitItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateGCWBActivity activity;

	JsUnitItemClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.acceptManSpinner.setSelectItem(null, "");
		activity.acceptManPhoneEdit.setText("");
		activity.loadAcceptManList();
	}
}
