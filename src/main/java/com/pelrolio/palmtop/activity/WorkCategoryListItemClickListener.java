/*
 * Handles a tap in the category popup: it reads the row's map, closes the popup, stores the row's
 * "id" as the chosen category and shows its "text" in the field.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the hint sheet category. */
class WorkCategoryListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	WorkCategoryListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.workCategoryPopup.dismiss();
		activity.workCategoryId = (String) item.get("id");
		activity.workCategoryText.setText((String) item.get("text"));
	}
}
