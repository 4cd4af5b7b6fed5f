/*
 * A null supplierId is taken to mean there are no suppliers to choose from, so only a toast is
 * shown; otherwise the activity opens its supplier popup for the tapped view.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The supplier row: opens the unit's suppliers once they have arrived. */
class DetailBSupplierClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBSupplierClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.supplierId == null) {
			CommonUtils.showToast(activity, "没有可选的供方");
			return;
		}
		activity.showSupplierPopup(v);
	}
}
