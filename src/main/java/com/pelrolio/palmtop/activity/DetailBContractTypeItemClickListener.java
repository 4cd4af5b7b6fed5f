/*
 * Reads the picked contract-type row as a map with "id" and "text" keys. It overwrites
 * contractTypeId with the id, shows the text in contractTypeView and closes the popup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A contract type chosen for the correction sheet. */
class DetailBContractTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBContractTypeItemClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		String itemId = (String) item.get("id");
		String text = (String) item.get("text");
		activity.contractTypeId = itemId;
		activity.contractTypeView.setText(text);
		activity.contractTypePopup.dismiss();
	}
}
