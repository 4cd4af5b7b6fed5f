/*
 * Applies a picked category row to the hint sheet and closes its popup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A category chosen for the hint sheet. */
class DetailBHintCategoryItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBHintCategoryItemClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		String itemId = (String) item.get("id");
		String text = (String) item.get("text");
		// Writes the id twice. categoryId is what DetailBLoadRunnable sends as CategoryID;
		// categoryIdA keeps the hint sheet's own copy, so a later correction-sheet pick that
		// rewrites categoryId leaves it unchanged.
		activity.categoryId = itemId;
		activity.categoryIdA = itemId;
		activity.hintCategoryView.setText(text);
		activity.hintCategoryPopup.dismiss();
	}
}
