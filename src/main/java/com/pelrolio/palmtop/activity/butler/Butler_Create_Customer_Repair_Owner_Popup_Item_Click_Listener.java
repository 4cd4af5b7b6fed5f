/*
 * Handles a pick in the owner popup by copying the owner's id, name and phone from the row's map
 * into the repair form.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picking an owner from the list fills the customer name and phone. */
class Butler_Create_Customer_Repair_Owner_Popup_Item_Click_Listener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Owner_Popup_Item_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.ownerPopup.dismiss();
		// The row map must carry "id", "text" and "phone"; a missing key yields null here instead
		// of a value.
		activity.customerId = (String) item.get("id");
		activity.customerNameEt.setText((CharSequence) item.get("text"));
		activity.phoneEt.setText((CharSequence) item.get("phone"));
	}
}
