/*
 * Handles a pick in the acceptance form's decoration popup: the row's id, label, house, owner and
 * owner phone fill the form and its ids.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A decoration application picked on the acceptance form: its house and customer fill the form. */
class DecorationPopupItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateDecorationAcceptanceActivity activity;

	DecorationPopupItemClickListener(ButlerCreateDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map decoration = (Map) parent.getItemAtPosition(position);
		activity.decorationPopup.dismiss();
		activity.decorationId = (String) decoration.get("id");
		activity.decorationText.setText((String) decoration.get("text"));
		// The house comes from "house_id" and the phone from "ownerPhone", so the list maps must
		// be built with these keys; a missing key yields null here.
		activity.houseId = (String) decoration.get("house_id");
		activity.customerId = (String) decoration.get("ownerId");
		activity.customerNameText.setText((String) decoration.get("ownerName"));
		activity.phoneEdit.setText((String) decoration.get("ownerPhone"));
	}
}
