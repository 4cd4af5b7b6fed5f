/*
 * Handles a supplier choice on the assigner screen. A new supplier clears the chosen executor and
 * its selector, then reloads that supplier's executors behind the loading dialog.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A supplier picked in the dropdown: keeps it and reloads the executors of that supplier. */
class PmsSupplierItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsAssignerActivity activity;

	PmsSupplierItemClickListener(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.supplierPopup.dismiss();
		String supplierId = (String) item.get("id");
		// Choosing the current supplier again changes nothing and skips the reload.
		if (supplierId.equals(activity.supplierId)) return;
		activity.supplierId = supplierId;
		activity.supplierText.setText((String) item.get("text"));
		activity.executorId = null;
		activity.executorText.setText("");
		// Without a selector, the next executor tap builds one from the reloaded list, and submit
		// falls back to the cleared executorId.
		activity.popupHelper = null;
		activity.executorText.setOnClickListener(new PmsExecutorClickListener(activity));
		activity.loadingDialog.show();
		activity.requestExecutors();
	}
}
