/*
 * Handles a pick in the house popup: it records the house id and label, then shows the progress
 * dialog and starts loading that house's owners.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picking a house loads its owners. */
class Butler_Create_Customer_Repair_House_Popup_Item_Click_Listener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_House_Popup_Item_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.housePopup.dismiss();
		activity.houseInfoId = (String) item.get("id");
		activity.houseTv.setText((CharSequence) item.get("text"));
		// The dialog is shown before loadOwners so that it covers the request; CreateHandler
		// closes it on any reply except UPLOADED.
		activity.fileUploader.show();
		activity.loadOwners();
	}
}
