package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked: complainant name and phone are filled in. */
class OwnerItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	OwnerItemClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		activity.customerId = (String) row.get("id");
		activity.nameEt.setText((CharSequence) row.get("text"));
		activity.phoneEt.setText((CharSequence) row.get("phone"));
	}
}
