/*
 * Handles a choice in the punish sheet's profession dropdown: it closes the popup, keeps the row's
 * id as categoryId and shows the row's text in the field.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the punish sheet profession. */
class ProfessionSortListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	ProfessionSortListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.professionSortPopup.dismiss();
		// Rows are maps with string values under "id" and "text".
		activity.categoryId = (String) item.get("id");
		activity.professionSortText.setText((String) item.get("text"));
	}
}
