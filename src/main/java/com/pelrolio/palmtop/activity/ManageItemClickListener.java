/*
 * Takes the picked entry's "id" and "text", stores the office id, shows its label in the field and
 * closes the popup. The id is what later code reads; the label is only displayed.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A management office picked from the popup. */
class ManageItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatWorkActivity activity;

	ManageItemClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.manageId = (String) item.get("id");
		activity.manageNameView.setText((String) item.get("text"));
		activity.managePopup.dismiss();
	}
}
