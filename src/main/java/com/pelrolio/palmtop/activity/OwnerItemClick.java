/*
 * Fills in the complainant from the owner row picked in the popup. It closes the popup, keeps the
 * row's id as customerId, and copies the row's text and phone into the complainant and phone
 * fields.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked as the complainant. */
class OwnerItemClick implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	OwnerItemClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		activity.customerId = (String) item.get("id");
		activity.complainantEdit.setText((CharSequence) item.get("text"));
		activity.phoneEdit.setText((CharSequence) item.get("phone"));
	}
}
