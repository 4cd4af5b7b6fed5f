/*
 * Turns a tapped popup row, a Map with "id" and "text", into the current supplier: it records the
 * id, shows the text, closes the popup, shows the loading indicator, then starts three fetches.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A supplier chosen: loads its deduction levels, people and contract types. */
class DetailBSupplierItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBSupplierItemClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		String itemId = (String) item.get("id");
		String text = (String) item.get("text");
		// Set before the fetches below, because they send whatever supplierId holds.
		activity.supplierId = itemId;
		activity.supplierView.setText(text);
		activity.supplierPopup.dismiss();
		activity.loadingHelper.show();
		activity.fetchPunishTypes();
		activity.fetchCheckers();
		activity.fetchContractTypes();
	}
}
