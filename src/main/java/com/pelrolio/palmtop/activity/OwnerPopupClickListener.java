/*
 * Fills in the reporter from the owner row picked in the popup on the type C form. It closes the
 * popup, keeps the row's id as customerId, and copies the row's text and phone into the reporter
 * and phone fields.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked as the reporter. */
class OwnerPopupClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	OwnerPopupClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		activity.customerId = (String) item.get("id");
		activity.reporterEt.setText((CharSequence) item.get("text"));
		activity.phoneEt.setText((CharSequence) item.get("phone"));
	}
}
