/*
 * Opens a create form for the clicked menu row. It looks up the activity's simple name in a fixed
 * table and starts it by class name within this same package.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the create form of the clicked kind (rows of butler_history_list_items; row 0 of the list is its header). */
class WorkMenuItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The order must match the menu rows below the header: index 0 opens the repair form, index 5
	 * the fire report form.
	 */
	private static final String[] FORMS = {"ButlerCreateCustomerRepairActivity", "ButlerCreateCustomerComplaintsActivity",
			"ButlerCreateCustomerEnquiryActivity", "ButlerCreateDecorationDeclarationActivity",
			"ButlerCreateDecorationAcceptanceActivity", "ButlerCreateFireReportingActivity"};
	private final Activity activity;

	WorkMenuItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the header, so position 1 opens FORMS[0]. Position 0, or any position past 6,
		// returns without starting anything.
		int index = position - 1;
		if (index < 0 || index >= FORMS.length) return;
		Intent intent = new Intent();
		// The package is taken from this class, so position 2 starts
		// com.pelrolio.palmtop.activity.butler.ButlerCreateCustomerComplaintsActivity, which must
		// exist there.
		intent.setClassName(activity, WorkMenuItemClickListener.class.getPackage().getName() + "." + FORMS[index]);
		activity.startActivity(intent);
	}
}
