/*
 * Handles a pick from the violation form's decoration popup. The row is a map with "id" and "text"
 * keys: the popup closes, the id goes to decorationId and the text goes to the field.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A decoration application picked on the violation form. */
class DecorationItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	DecorationItemClickListener(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.decorationPopup.dismiss();
		activity.decorationId = (String) item.get("id");
		activity.decorationText.setText((CharSequence) item.get("text"));
	}
}
