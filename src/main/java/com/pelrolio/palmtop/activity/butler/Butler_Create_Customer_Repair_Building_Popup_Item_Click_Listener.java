/*
 * Takes the tapped building row and closes the popup, then shows the building's text. It clears
 * the house text and id so that no house from the previous building stays selected, and then loads
 * that building's houses with HouseLoader on a new thread.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picking a building loads its houses. */
class Butler_Create_Customer_Repair_Building_Popup_Item_Click_Listener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Building_Popup_Item_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingTv.setText((CharSequence) item.get("text"));
		activity.houseTv.setText("");
		activity.houseInfoId = null;
		new Thread(new HouseLoader(activity, (String) item.get("id"))).start();
	}
}
