/*
 * Handles a pick in the correct sheet category popup, where each row is a Map holding id and text.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the correct sheet category. */
class CorrectCategoryListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	CorrectCategoryListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		// The popup closes first. The id goes to workCategoryId for the request and the text into
		// the visible field, so the two stay in step.
		activity.correctCategoryPopup.dismiss();
		activity.workCategoryId = (String) item.get("id");
		activity.correctCategoryText.setText((String) item.get("text"));
	}
}
