/*
 * Handles a pick in the fire-work form's decoration popup by copying the row map's entries into
 * the form's fields and ids.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A decoration application picked on the fire-work form: its house and applicant fill the form. */
class DecorationItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateFireReportingActivity activity;

	DecorationItemClickListener(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map decoration = (Map) parent.getItemAtPosition(position);
		activity.decorationPopupWindow.dismiss();
		activity.itemDecorationChoiseFlag = true;
		activity.decorationId = (String) decoration.get("id");
		activity.tvDecoration.setText((String) decoration.get("text"));
		// These keys (houseId, houseNum, telphone) differ from those of the acceptance form's
		// picker, which reads house_id and ownerPhone, so each picker depends on how its own list
		// maps were built.
		activity.houseId = (String) decoration.get("houseId");
		activity.tvFcxx.setText((String) decoration.get("houseNum"));
		activity.customerId = (String) decoration.get("ownerId");
		activity.etApplicant.setText((String) decoration.get("ownerName"));
		activity.etTelphone.setText((String) decoration.get("telphone"));
	}
}
