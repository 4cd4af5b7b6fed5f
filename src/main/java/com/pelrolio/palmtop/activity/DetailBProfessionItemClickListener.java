/*
 * Applies a picked speciality row. Its "id" goes to workCategoryId, which is separate from the
 * categoryId fields the hint and correction sheets share. Its "text" goes to professionView, and
 * the popup closes.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A speciality chosen for the handling sheet. */
class DetailBProfessionItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBProfessionItemClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		String itemId = (String) item.get("id");
		String text = (String) item.get("text");
		activity.workCategoryId = itemId;
		activity.professionView.setText(text);
		activity.professionPopup.dismiss();
	}
}
