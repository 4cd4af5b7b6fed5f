/*
 * Handles a row picked in the owner popup of either the declaration form or the complaint form.
 * Each row is a map whose id, text and phone entries are read. The popup is closed, the id is kept
 * as the form's customerId, and the name and phone are copied into the form's boxes.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked: complainant name and phone are filled in. */
class OwnerItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity screen;

	OwnerItemClickListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The declaration form is checked first. Any other screen is cast to the complaint form,
		// so an unexpected activity throws ClassCastException.
		if (screen instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) screen;
			Map owner = (Map) parent.getItemAtPosition(position);
			a.ownerPopup.dismiss();
			a.customerId = (String) owner.get("id");
			a.applicantEt.setText((CharSequence) owner.get("text"));
			a.phoneEt.setText((CharSequence) owner.get("phone"));
			return;
		}
		ButlerCreateCustomerComplaintsActivity activity = (ButlerCreateCustomerComplaintsActivity) screen;
		Map row = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		// This is the id that SubmitComplaintTask later sends as CustomerId, so it stays paired
		// with the name and phone shown.
		activity.customerId = (String) row.get("id");
		activity.nameEt.setText((CharSequence) row.get("text"));
		activity.phoneEt.setText((CharSequence) row.get("phone"));
	}
}
