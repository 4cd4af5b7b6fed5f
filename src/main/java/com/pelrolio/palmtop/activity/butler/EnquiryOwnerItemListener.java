/*
 * Fills the contact fields from an owner picked in the popup. The id goes to ownerId, and the
 * row's text and phone go into the name and phone boxes, which EnquirySubmitTask reads when the
 * enquiry is sent.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An owner picked: name and phone are filled in. */
class EnquiryOwnerItemListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryOwnerItemListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		activity.ownerId = (String) row.get("id");
		activity.ownerNameEdit.setText((CharSequence) row.get("text"));
		activity.phoneEdit.setText((CharSequence) row.get("phone"));
	}
}
