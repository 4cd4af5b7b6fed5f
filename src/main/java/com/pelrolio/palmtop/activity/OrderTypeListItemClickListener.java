/*
 * Handles a pick from the sheet-kind popup. It closes the popup, keeps the row's id as
 * orderTypeId, shows the row's text, and has the screen show the panel for that kind.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the sheet kind: its panel is shown. */
class OrderTypeListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	OrderTypeListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.orderTypePopup.dismiss();
		activity.orderTypeId = (String) item.get("id");
		activity.orderTypeText.setText((String) item.get("text"));
		// The panel is chosen by the displayed text, not by the id.
		PMSBHGCreateActivity.showSheetForType(activity, (String) item.get("text"));
	}
}
