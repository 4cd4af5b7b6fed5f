/*
 * Stores the picked meter type's id and trimmed label, then calls KHouseItemListener.refresh, so
 * the last reading is fetched only if a house is already set.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A meter type picked: fetches the house's last reading of that type. */
class KMeterTypeItemListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KMeterTypeItemListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.meterTypePopup.dismiss();
		activity.meterTypeId = (String) item.get("id");
		// Only the label is trimmed; the id is stored as the item holds it.
		activity.meterTypeText.setText(((String) item.get("text")).trim());
		KHouseItemListener.refresh(activity);
	}
}
