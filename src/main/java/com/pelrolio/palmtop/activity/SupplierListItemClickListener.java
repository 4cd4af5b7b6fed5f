/*
 * Reacts to a supplier picked from the popup list. It stores the supplier's id, shows its name,
 * and starts the three loads that depend on the chosen supplier.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the supplier: its deduction levels, people and contract types are loaded. */
class SupplierListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	SupplierListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each list row is a map carrying the supplier's "id" and its display "text".
		Map item = (Map) parent.getItemAtPosition(position);
		activity.supplierPopup.dismiss();
		activity.supplierId = (String) item.get("id");
		activity.supplierText.setText((String) item.get("text"));
		// The dialog is shown once here for all three loads started below.
		activity.loadingHelper.show();
		activity.startSupplierLoad();
		activity.startUserLoad();
		activity.startAwardsLoad();
	}
}
