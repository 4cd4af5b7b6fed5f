/*
 * Takes the tapped popup row, a map with "id" and "text". It stores the id as the task's category
 * id, shows the text in the category field and closes the popup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A task category picked from the popup. */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatWorkActivity activity;

	CategoryItemClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.categoryId = (String) item.get("id");
		activity.categoryView.setText((String) item.get("text"));
		activity.categoryPopup.dismiss();
	}
}
