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
		PMSBHGCreateActivity a = activity;
		Map item = (Map) parent.getItemAtPosition(position);
		a.correctCategoryPopup.dismiss();
		a.workCategoryId = (String) item.get("id");
		a.correctCategoryText.setText((String) item.get("text"));
	}
}
