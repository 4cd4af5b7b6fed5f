/*
 * Stores the picked sheet type's id and label and closes the popup, then lets switchSheet choose
 * the sheet to show.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A sheet type chosen: shows that sheet. */
class DetailBOrderTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBOrderTypeItemClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		String itemId = (String) item.get("id");
		String text = (String) item.get("text");
		activity.orderTypeId = itemId;
		activity.orderTypeView.setText(text);
		activity.orderTypePopup.dismiss();
		// switchSheet gets the label, not the id, so the sheet shown depends on the exact text of
		// the row.
		activity.switchSheet(text);
	}
}
