/*
 * Copies a picked decoration application into the form after closing the popup. It takes the
 * application's id and label, its house id and number, and its owner name and phone.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

/** A decoration application picked on the fire-work form: takes its house and owner. */
class DecorationItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	DecorationItemClickListener2(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.decorationPopup.dismiss();
		activity.decorationId = (String) item.get("id");
		activity.decorationView.setText((CharSequence) item.get("text"));
		activity.houseId = (String) item.get("houseId");
		activity.houseView.setText((CharSequence) item.get("houseNum"));
		String owner = (String) item.get("ownerName");
		// ownerId changes only when the row names an owner. An empty name keeps any earlier owner
		// id, while the name field still takes the row's value.
		if (!CommonUtils.isEmpty(owner)) activity.ownerId = (String) item.get("ownerId");
		activity.ownerNameEdit.setText(owner);
		activity.contactEdit.setText((CharSequence) item.get("telphone"));
	}
}
