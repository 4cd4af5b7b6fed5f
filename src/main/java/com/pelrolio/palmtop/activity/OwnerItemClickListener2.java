/*
 * Fills in the applicant from the owner row picked in the popup on the type E form. It closes the
 * popup, keeps the row's id as customerId, and copies the row's text and phone into the applicant
 * and customer phone fields.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked as the applicant: name and phone go into the form. */
class OwnerItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	OwnerItemClickListener2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		activity.customerId = row.get("id");
		activity.applicantEt.setText(row.get("text"));
		activity.customerPhoneEt.setText(row.get("phone"));
	}
}
